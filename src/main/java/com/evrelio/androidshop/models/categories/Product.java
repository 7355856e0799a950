package com.evrelio.androidshop.models.categories;

/**
 * Named as a type by the category adapters; nothing fills it.
 */
public class Product {
}
