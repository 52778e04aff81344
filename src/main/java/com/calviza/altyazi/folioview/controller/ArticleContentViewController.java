/*
 * An empty public class, with no fields or methods so far.
 */
package com.calviza.altyazi.folioview.controller;

public class ArticleContentViewController {
}
