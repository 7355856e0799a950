package com.evrelio.androidshop.models;

/**
 * One content page of PagesResponse; nothing reads its members.
 */
public class Page {
}
