/*
 * Builds a drawer layout that shows one article in its main frame and a left list of article
 * titles, and keeps both in step with the folio's scroll position. The constructor may first move
 * an unread right-bound folio to its last article. It then builds the views, shows the article at
 * the focus index and subscribes to the folio's change signal, which onDestroy undoes. Picking a
 * title calls NavigationController.goToArticle. The handler reacts to any change named
 * scrollFocusIndex and rebuilds the article view through showArticle, which also checks the
 * matching title row.
 */
package com.calviza.altyazi.folioview.controller;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calviza.altyazi.content.RendererFactory;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector;
import com.calviza.altyazi.folioview.view.FolioDrawerLayout;
import com.calviza.altyazi.library.operation.FolioParse;
import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.model.ScrollPosition;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.ModificationKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a folio: the article at its reading position in the main area and, in the left drawer, the
 * table of contents, where picking an article moves the reading position there.
 */
public class FolioViewController {
    /**
     * Drawer width in density-independent pixels, turned into screen pixels below; at density 2.0,
     * 280 dp gives 560 px.
     */
    private static final int TOC_WIDTH_DP = 280;

    private final Folio _folio;
    private final Activity _activity;
    private final RendererFactory _rendererFactory;
    private final FolioDrawerLayout _view;
    private final FrameLayout _articleFrame;
    private final ListView _toc;

    /**
     * Only changes named scrollFocusIndex matter; a batch naming it twice rebuilds the article
     * view twice.
     */
    private final Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler =
        new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                for (PropertyChange<Folio> change : changes) {
                    if ("scrollFocusIndex".equals(change.getPropertyName())) {
                        showArticle(_folio.getScrollPosition().getFocusIndex());
                    }
                }
            }
        };

    /**
     * A folio that was never read, bound on the right, opens on its last article.
     */
    FolioViewController(Folio folio, Activity activity, RendererFactory rendererFactory,
            final NavigationController navigationController, FolioViewGestureDetector gestureDetector) {
        _folio = folio;
        _activity = activity;
        _rendererFactory = rendererFactory;

        List<Article> articles = folio.getArticles();
        // Only the exact BEGINNING position counts as never read; a right-bound folio of 5
        // articles moves to article 4, offset 0. This happens before the handler is added, so it
        // does not trigger a rebuild.
        if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING) && folio.isRightBinding()) {
            folio.setScrollPosition(new ModificationKey(), new ScrollPosition(articles.size() - 1, 0));
        }

        _view = new FolioDrawerLayout(activity, gestureDetector);
        _articleFrame = new FrameLayout(activity);
        // Added without a gravity, so the frame is the drawer layout's main content; the list
        // added later with LEFT gravity becomes the drawer.
        _view.addView(_articleFrame, new FolioDrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        List<String> titles = new ArrayList<String>();
        for (Article article : articles) {
            titles.add(article.getTitle());
        }
        _toc = new ListView(activity);
        _toc.setBackgroundColor(Color.WHITE);
        _toc.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The activated row layout highlights the row checked by setItemChecked; row positions
        // equal article indexes, because titles were added in article order.
        _toc.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_activated_1, titles));
        _toc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position is passed as the article index; the article view is
                // rebuilt once the folio reports the new position.
                navigationController.goToArticle(position);
                _view.closeDrawer(Gravity.LEFT);
            }
        });
        int tocWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOC_WIDTH_DP,
                activity.getResources().getDisplayMetrics());
        _view.addView(_toc, new FolioDrawerLayout.LayoutParams(tocWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.LEFT));

        // Draws the starting article directly, because the subscription is added only on the next
        // line.
        showArticle(folio.getScrollPosition().getFocusIndex());
        folio.getChangedSignal().add(_folioChangedHandler);
    }

    public FolioDrawerLayout getView() {
        return _view;
    }

    /**
     * Stops following the folio and lets go of the article's view.
     */
    public void onDestroy() {
        // Unsubscribing stops later scroll changes from rebuilding this controller's views.
        _folio.getChangedSignal().remove(_folioChangedHandler);
        _articleFrame.removeAllViews();
    }

    /**
     * The index must lie within the folio's articles, or get throws. Old views are removed first,
     * so the frame holds only one renderer view at a time.
     */
    private void showArticle(int index) {
        Article article = _folio.getArticles().get(index);
        _articleFrame.removeAllViews();
        _articleFrame.addView(_rendererFactory.createRenderer(_activity, FolioParse.getContentUri(_folio, article)),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _toc.setItemChecked(index, true);
    }
}
