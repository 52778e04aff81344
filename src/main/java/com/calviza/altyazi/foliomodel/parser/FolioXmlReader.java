package com.calviza.altyazi.foliomodel.parser;

import android.net.Uri;
import android.util.Xml;

import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.utils.ModificationKey;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Reads a folio's own XML (Folio.xml):
 * <pre>
 * &lt;folio id="..." title="..." width="768" height="1024" binding="left|right"&gt;
 *     &lt;article id="..." title="..." content="path/under/the/folio/folder"/&gt;
 *     ...
 * &lt;/folio&gt;
 * </pre>
 * Articles are read in the order they stand; an article without a title takes its id as title. A
 * missing or non-numeric width or height reads as 0.
 */
public class FolioXmlReader {
    @Inject
    public FolioXmlReader() {
    }

    /**
     * Reads the folio and its articles; an article's id is kept as "folioId/articleId", so that it
     * is unique as the database's key.
     *
     * @throws FolioReaderException when the XML is malformed, has no folio element or no article,
     *         lacks an id or a content path, or repeats an article id
     */
    public Folio readTopLevelFolioXml(InputStream in, Uri rootDir) throws FolioReaderException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "folio");
            String folioId = required(parser, "id");
            int width = number(parser.getAttributeValue(null, "width"));
            int height = number(parser.getAttributeValue(null, "height"));
            boolean rightBinding = "right".equals(parser.getAttributeValue(null, "binding"));
            String folioTitle = parser.getAttributeValue(null, "title");

            List<Article> articles = new ArrayList<Article>();
            Set<String> ids = new HashSet<String>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                parser.require(XmlPullParser.START_TAG, null, "article");
                String id = required(parser, "id");
                if (!ids.add(id)) {
                    throw new FolioReaderException("Article id repeated: " + id, null);
                }
                String title = parser.getAttributeValue(null, "title");
                articles.add(new Article(folioId, folioId + "/" + id, title != null ? title : id, articles.size(),
                        required(parser, "content")));
                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "article");
            }

            if (articles.isEmpty()) {
                throw new FolioReaderException("Folio has no articles", null);
            }

            ModificationKey key = new ModificationKey();
            Folio folio = new Folio(folioId);
            folio.setContent(key, rootDir.toString(), width, height, rightBinding, articles);
            folio.setTitle(key, folioTitle);
            return folio;
        } catch (FolioReaderException e) {
            throw e;
        } catch (Exception e) {
            throw new FolioReaderException("Folio XML not readable", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // Nothing more to read from it.
            }
        }
    }

    private static String required(XmlPullParser parser, String name) throws FolioReaderException {
        String value = parser.getAttributeValue(null, name);
        if (value == null || value.isEmpty()) {
            throw new FolioReaderException("<" + parser.getName() + "> has no " + name, null);
        }
        return value;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
