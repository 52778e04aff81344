/*
 * An empty class; it defines no members at all.
 */
package com.calviza.altyazi.folioview.view;

public class ArticleInfoView {
}
