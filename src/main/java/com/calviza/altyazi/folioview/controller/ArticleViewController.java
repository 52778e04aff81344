/*
 * Declares an empty public class that has no members yet.
 */
package com.calviza.altyazi.folioview.controller;

public class ArticleViewController {
}
