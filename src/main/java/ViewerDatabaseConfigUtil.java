/*
 * Generates an ORMLite table configuration file from a standalone main method, outside the running
 * app. It passes a fixed list of persisted model classes to OrmLiteConfigUtil.writeConfigFile
 * under the name "ormlite_config.txt".
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.calviza.altyazi.library.operation.FolioArchive;
import com.calviza.altyazi.library.operation.FolioDownload;
import com.calviza.altyazi.library.operation.FolioUpdate;
import com.calviza.altyazi.library.operation.SectionDownload;
import com.calviza.altyazi.library.operation.SectionUpdate;
import com.calviza.altyazi.library.preview.FolioPreviewRecord;
import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.OtherFolioPart;
import com.calviza.altyazi.model.Section;
import com.calviza.altyazi.model.Subscription;

/**
 * This override of {@link OrmLiteConfigUtil} should be run for the Library database models when changes are made
 * to its schema.
 */
public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {

    /**
     * Every class whose table configuration goes into the generated file; a persisted model
     * missing from this array gets no entry, so new database classes must be added here.
     */
    private static final Class<?>[] CLASSES = new Class[] {
            FolioPreviewRecord.class,
            Folio.class,
            Article.class,
            Section.class,
            OtherFolioPart.class,
            SectionDownload.class,
            FolioDownload.class,
            FolioUpdate.class,
            FolioArchive.class,
            SectionUpdate.class,
            Subscription.class
    };

    public static void main(String[] args) throws Exception {
        // Any failure while locating or writing the file propagates out of main as an exception.
        writeConfigFile("ormlite_config.txt", CLASSES);
    }

}
