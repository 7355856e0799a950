package com.evrelio.androidshop.models.response;

/**
 * The app reads nothing from this answer's body.
 */
public class AddressResponse {
}
