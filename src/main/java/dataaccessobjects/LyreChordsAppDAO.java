/*
 * Builds a local SQLite quiz database from CSV files bundled as raw resources, with categories,
 * questions, and answers linked by id columns. Each construction deletes the existing database
 * file, so the next open through the SQLiteOpenHelper getters calls onCreate. onCreate creates the
 * three tables, imports the category file, then imports the song files one after another.
 * readDataFromFiles reads each file whole into memory. importQuestionsdata turns every row into
 * one question plus its answers through importAnswersData. The Context given to the constructor is
 * kept for resource lookups, so it has to stay usable until that lazy import has run.
 */
package dataaccessobjects;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalbenia.lyrechords.R;
import com.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

    /**
     * Relies on SQLiteOpenHelper for opening the file, version bookkeeping and calling onCreate or
     * onUpgrade; this class supplies only the schema and the data import that fills it.
     */
    public class LyreChordsAppDAO extends SQLiteOpenHelper {
        /**
         * SQLiteOpenHelper compares this number with the version stored in the database file on
         * open; raising it would route an existing file through onUpgrade instead of onCreate.
         */
        private static final int DATABASE_VERSION = 1;
        /**
         * File name passed both to the helper and to deleteDatabase in the constructor, so both
         * refer to the same file in the app's database directory.
         */
        private static final String DATABASE_NAME = "myquizgameapp";
        /**
         * _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid. Here
         * importCategoriesData sets it explicitly from the CSV, so question rows can refer to
         * categories by those same numbers.
         */
        private static final String CREATE_TABLE_CATEGORIES = "CREATE TABLE " +
                "categories (_id INTEGER PRIMARY KEY, " +
                "name TEXT);";
        /**
         * questionId holds the _id returned when the owning question was inserted. It is linked by
         * convention only, with no FOREIGN KEY clause, so nothing stops orphan rows. correct
         * stores 1 for the right answer and 0 otherwise.
         */
        private static final String CREATE_TABLE_ANSWERS = "CREATE TABLE " +
                "answers (_id INTEGER PRIMARY KEY, " +
                "questionId INTEGER, " +
                "text TEXT, " +
                "correct INTEGER);";
        /**
         * _id is left out on insert, so SQLite assigns it as the next rowid. categoryId is meant
         * to match a categories._id value from the categories file.
         */
        private static final String CREATE_TABLE_QUESTIONS = "CREATE TABLE " +
                "questions (_id INTEGER PRIMARY KEY, " +
                "categoryId INTEGER, " +
                "text TEXT, " +
                "description TEXT);";

        
        /**
         * Kept only so readDataFromFiles can reach the app resources; it is set in the
         * constructor, before any open can trigger onCreate.
         */
        private Context qaQuizContext;
        
        /**
         * Construction has a side effect on disk. Every new instance wipes the stored quiz data,
         * so building a second helper while another is in use removes the file the first one works
         * on.
         */
        public LyreChordsAppDAO(Context context) {
            // SQLiteOpenHelper does not open or create the file here; that waits until the first
            // getReadableDatabase or getWritableDatabase call, which is why deleting afterwards
            // still leads to a fresh onCreate.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            // The database is rebuilt from the bundled CSV files on every start
            context.deleteDatabase(DATABASE_NAME);
            // Assigned before any database open can happen, because onCreate runs only on a later
            // lazy open and needs this Context for openRawResource.
            this.qaQuizContext = context;
        }

        /**
         * Runs once per fresh database file, inside the transaction SQLiteOpenHelper opens for
         * creation. The whole import therefore happens on the thread that first opens the
         * database, and a thrown exception aborts the creation.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables must exist before any import step inserts into them; the relative order of
            // the three CREATE statements does not matter because no constraints link them.
            db.execSQL(CREATE_TABLE_CATEGORIES);
            db.execSQL(CREATE_TABLE_ANSWERS);
            db.execSQL(CREATE_TABLE_QUESTIONS);
            // Categories are loaded before questions so their explicit _id values are in place
            // first, although nothing in the schema enforces that order.
            importCategoriesData(db);
            // Song files are imported strictly in the listed order, one call per resource.
            // Question rows get rowids in that order, so the first valid row of song16 receives
            // _id 1 in an empty questions table.
            importQuestionsdata(db, R.raw.song16);
            importQuestionsdata(db, R.raw.song18);
            importQuestionsdata(db, R.raw.song19);
            importQuestionsdata(db, R.raw.song20);
            importQuestionsdata(db, R.raw.song21);
            importQuestionsdata(db, R.raw.song22);
            importQuestionsdata(db, R.raw.song23);
            importQuestionsdata(db, R.raw.song24);
            importQuestionsdata(db, R.raw.song25);
            importQuestionsdata(db, R.raw.song26);
            importQuestionsdata(db, R.raw.song27);
            importQuestionsdata(db, R.raw.song28);
            importQuestionsdata(db, R.raw.song29);
            importQuestionsdata(db, R.raw.song30);
            importQuestionsdata(db, R.raw.song31);
            importQuestionsdata(db, R.raw.song32);
            importQuestionsdata(db, R.raw.song33);
            importQuestionsdata(db, R.raw.song34);
            importQuestionsdata(db, R.raw.song35);
            importQuestionsdata(db, R.raw.song36);
            importQuestionsdata(db, R.raw.song37);
            importQuestionsdata(db, R.raw.song38);
            importQuestionsdata(db, R.raw.song39);
            importQuestionsdata(db, R.raw.song40);
            importQuestionsdata(db, R.raw.song41);
            importQuestionsdata(db, R.raw.song42);
            importQuestionsdata(db, R.raw.song43);
            importQuestionsdata(db, R.raw.song44);
            importQuestionsdata(db, R.raw.song45);
            importQuestionsdata(db, R.raw.song46);
            importQuestionsdata(db, R.raw.song47);
            importQuestionsdata(db, R.raw.song48);
            importQuestionsdata(db, R.raw.song49);
            importQuestionsdata(db, R.raw.song50);
            importQuestionsdata(db, R.raw.song51);
            importQuestionsdata(db, R.raw.song52);
            importQuestionsdata(db, R.raw.song53);
            importQuestionsdata(db, R.raw.song54);
            importQuestionsdata(db, R.raw.song55);
            importQuestionsdata(db, R.raw.song56);
            importQuestionsdata(db, R.raw.song57);
            importQuestionsdata(db, R.raw.song58);
            importQuestionsdata(db, R.raw.song59);
            importQuestionsdata(db, R.raw.song60);
            importQuestionsdata(db, R.raw.song61);
            importQuestionsdata(db, R.raw.song62);
            importQuestionsdata(db, R.raw.song63);
            importQuestionsdata(db, R.raw.song64);
            importQuestionsdata(db, R.raw.song65);
            importQuestionsdata(db, R.raw.song66);
            importQuestionsdata(db, R.raw.song67);
            importQuestionsdata(db, R.raw.song68);
            importQuestionsdata(db, R.raw.song69);
            importQuestionsdata(db, R.raw.song70);
            importQuestionsdata(db, R.raw.song71);
            importQuestionsdata(db, R.raw.song72);
            importQuestionsdata(db, R.raw.song73);
            importQuestionsdata(db, R.raw.song74);
            importQuestionsdata(db, R.raw.song75);
            importQuestionsdata(db, R.raw.song76);
            importQuestionsdata(db, R.raw.song77);
            importQuestionsdata(db, R.raw.song78);
            importQuestionsdata(db, R.raw.song79);
            importQuestionsdata(db, R.raw.song80);
            importQuestionsdata(db, R.raw.song81);
            importQuestionsdata(db, R.raw.song82);
            importQuestionsdata(db, R.raw.song83);
            importQuestionsdata(db, R.raw.song84);
            importQuestionsdata(db, R.raw.song85);
            importQuestionsdata(db, R.raw.song86);
            importQuestionsdata(db, R.raw.song87);
            importQuestionsdata(db, R.raw.song88);
            importQuestionsdata(db, R.raw.song89);
            importQuestionsdata(db, R.raw.song90);
            importQuestionsdata(db, R.raw.song91);
            importQuestionsdata(db, R.raw.song92);
            importQuestionsdata(db, R.raw.song93);
            importQuestionsdata(db, R.raw.song94);
            importQuestionsdata(db, R.raw.song95);
            importQuestionsdata(db, R.raw.song96);
            importQuestionsdata(db, R.raw.song97);
            importQuestionsdata(db, R.raw.song98);
            importQuestionsdata(db, R.raw.song99);
            importQuestionsdata(db, R.raw.song100);
            importQuestionsdata(db, R.raw.song101);
            importQuestionsdata(db, R.raw.song102);
            importQuestionsdata(db, R.raw.song103);
            importQuestionsdata(db, R.raw.song104);
            importQuestionsdata(db, R.raw.song105);
            importQuestionsdata(db, R.raw.song106);
            importQuestionsdata(db, R.raw.song107);
            importQuestionsdata(db, R.raw.song108);
            importQuestionsdata(db, R.raw.song109);
            importQuestionsdata(db, R.raw.song110);
            importQuestionsdata(db, R.raw.song111);
            importQuestionsdata(db, R.raw.song112);
            importQuestionsdata(db, R.raw.song113);
            importQuestionsdata(db, R.raw.song114);
            importQuestionsdata(db, R.raw.song115);
            importQuestionsdata(db, R.raw.song116);
            importQuestionsdata(db, R.raw.song117);
            importQuestionsdata(db, R.raw.song118);
            importQuestionsdata(db, R.raw.song119);
            importQuestionsdata(db, R.raw.song120);
            importQuestionsdata(db, R.raw.song121);
            importQuestionsdata(db, R.raw.song122);
            importQuestionsdata(db, R.raw.song123);
            importQuestionsdata(db, R.raw.song124);
            importQuestionsdata(db, R.raw.song125);
            importQuestionsdata(db, R.raw.song126);
            importQuestionsdata(db, R.raw.song127);
            importQuestionsdata(db, R.raw.song128);
            importQuestionsdata(db, R.raw.song129);
            importQuestionsdata(db, R.raw.song130);
            importQuestionsdata(db, R.raw.song131);
            importQuestionsdata(db, R.raw.song132);
            importQuestionsdata(db, R.raw.song133);
            importQuestionsdata(db, R.raw.song134);
            importQuestionsdata(db, R.raw.song135);
            importQuestionsdata(db, R.raw.song136);
            importQuestionsdata(db, R.raw.song137);
            importQuestionsdata(db, R.raw.song138);
            importQuestionsdata(db, R.raw.song139);
            importQuestionsdata(db, R.raw.song140);
            importQuestionsdata(db, R.raw.song141);
            importQuestionsdata(db, R.raw.song142);
            importQuestionsdata(db, R.raw.song143);
            importQuestionsdata(db, R.raw.song144);
            importQuestionsdata(db, R.raw.song145);
            importQuestionsdata(db, R.raw.song146);
            importQuestionsdata(db, R.raw.song147);
            importQuestionsdata(db, R.raw.song148);
            importQuestionsdata(db, R.raw.song149);
            importQuestionsdata(db, R.raw.song150);
            importQuestionsdata(db, R.raw.song151);
            importQuestionsdata(db, R.raw.song152);
            importQuestionsdata(db, R.raw.song153);
            importQuestionsdata(db, R.raw.song154);
            importQuestionsdata(db, R.raw.song155);
            importQuestionsdata(db, R.raw.song156);
            importQuestionsdata(db, R.raw.song157);
            importQuestionsdata(db, R.raw.song158);
            importQuestionsdata(db, R.raw.song159);
            importQuestionsdata(db, R.raw.song160);
            importQuestionsdata(db, R.raw.song161);
            importQuestionsdata(db, R.raw.song162);
            importQuestionsdata(db, R.raw.song163);
            importQuestionsdata(db, R.raw.song164);
            importQuestionsdata(db, R.raw.song165);
            importQuestionsdata(db, R.raw.song166);
            importQuestionsdata(db, R.raw.song167);
            importQuestionsdata(db, R.raw.song168);
            importQuestionsdata(db, R.raw.song169);
            importQuestionsdata(db, R.raw.song170);
            importQuestionsdata(db, R.raw.song171);
            importQuestionsdata(db, R.raw.song172);
            importQuestionsdata(db, R.raw.song173);
            importQuestionsdata(db, R.raw.song174);
            importQuestionsdata(db, R.raw.song175);
            importQuestionsdata(db, R.raw.song176);
            importQuestionsdata(db, R.raw.song177);
            importQuestionsdata(db, R.raw.song178);
            importQuestionsdata(db, R.raw.song179);
            importQuestionsdata(db, R.raw.song180);
            importQuestionsdata(db, R.raw.song181);
            importQuestionsdata(db, R.raw.song182);
            importQuestionsdata(db, R.raw.song183);
            importQuestionsdata(db, R.raw.song184);
            importQuestionsdata(db, R.raw.song185);
            importQuestionsdata(db, R.raw.song186);
            importQuestionsdata(db, R.raw.song187);
            importQuestionsdata(db, R.raw.song188);
            importQuestionsdata(db, R.raw.song189);
            importQuestionsdata(db, R.raw.song190);
            importQuestionsdata(db, R.raw.song191);
            importQuestionsdata(db, R.raw.song192);
            importQuestionsdata(db, R.raw.song193);
            importQuestionsdata(db, R.raw.song194);
            importQuestionsdata(db, R.raw.song195);
            importQuestionsdata(db, R.raw.song196);
            importQuestionsdata(db, R.raw.song197);
            importQuestionsdata(db, R.raw.song198);
            importQuestionsdata(db, R.raw.song199);
            importQuestionsdata(db, R.raw.song200);
            importQuestionsdata(db, R.raw.song201);
            importQuestionsdata(db, R.raw.song202);
            importQuestionsdata(db, R.raw.song203);
            importQuestionsdata(db, R.raw.song204);
            importQuestionsdata(db, R.raw.song205);
            importQuestionsdata(db, R.raw.song206);
            importQuestionsdata(db, R.raw.song207);
            importQuestionsdata(db, R.raw.song208);
            importQuestionsdata(db, R.raw.song209);
            importQuestionsdata(db, R.raw.song210);
            importQuestionsdata(db, R.raw.song211);
            importQuestionsdata(db, R.raw.song212);
            importQuestionsdata(db, R.raw.song213);
            importQuestionsdata(db, R.raw.song214);
            importQuestionsdata(db, R.raw.song215);
            importQuestionsdata(db, R.raw.song216);
            importQuestionsdata(db, R.raw.song217);
            importQuestionsdata(db, R.raw.song218);
            importQuestionsdata(db, R.raw.song219);
            importQuestionsdata(db, R.raw.song220);
            importQuestionsdata(db, R.raw.song221);
            importQuestionsdata(db, R.raw.song222);
            importQuestionsdata(db, R.raw.song223);
            importQuestionsdata(db, R.raw.song224);
            importQuestionsdata(db, R.raw.song225);
            importQuestionsdata(db, R.raw.song226);
            importQuestionsdata(db, R.raw.song227);
            importQuestionsdata(db, R.raw.song228);
            importQuestionsdata(db, R.raw.song229);
            importQuestionsdata(db, R.raw.song230);
            importQuestionsdata(db, R.raw.song231);
            importQuestionsdata(db, R.raw.song232);
            importQuestionsdata(db, R.raw.song233);
            importQuestionsdata(db, R.raw.song234);
            importQuestionsdata(db, R.raw.song235);
            importQuestionsdata(db, R.raw.song236);
            importQuestionsdata(db, R.raw.song237);
            importQuestionsdata(db, R.raw.song238);
            importQuestionsdata(db, R.raw.song239);
            importQuestionsdata(db, R.raw.song240);
            importQuestionsdata(db, R.raw.song241);
            importQuestionsdata(db, R.raw.song242);
            importQuestionsdata(db, R.raw.song243);
            importQuestionsdata(db, R.raw.song244);
            importQuestionsdata(db, R.raw.song245);
            importQuestionsdata(db, R.raw.song246);
            importQuestionsdata(db, R.raw.song247);
            importQuestionsdata(db, R.raw.song248);
            importQuestionsdata(db, R.raw.song249);
            importQuestionsdata(db, R.raw.song250);
            importQuestionsdata(db, R.raw.song251);
            importQuestionsdata(db, R.raw.song252);
            importQuestionsdata(db, R.raw.song253);
            importQuestionsdata(db, R.raw.song254);
            importQuestionsdata(db, R.raw.song255);
            importQuestionsdata(db, R.raw.song256);
            importQuestionsdata(db, R.raw.song257);
            importQuestionsdata(db, R.raw.song258);
            importQuestionsdata(db, R.raw.song259);
            importQuestionsdata(db, R.raw.song260);
            importQuestionsdata(db, R.raw.song261);
            importQuestionsdata(db, R.raw.song262);
            importQuestionsdata(db, R.raw.song263);
            importQuestionsdata(db, R.raw.song264);
            importQuestionsdata(db, R.raw.song265);
            importQuestionsdata(db, R.raw.song266);
            importQuestionsdata(db, R.raw.song267);
            importQuestionsdata(db, R.raw.song268);
            importQuestionsdata(db, R.raw.song269);
            importQuestionsdata(db, R.raw.song270);
            importQuestionsdata(db, R.raw.song271);
            importQuestionsdata(db, R.raw.song272);
            importQuestionsdata(db, R.raw.song273);
            importQuestionsdata(db, R.raw.song274);
            importQuestionsdata(db, R.raw.song275);
            importQuestionsdata(db, R.raw.song276);
            importQuestionsdata(db, R.raw.song277);
            importQuestionsdata(db, R.raw.song278);
            importQuestionsdata(db, R.raw.song279);
            importQuestionsdata(db, R.raw.song280);
            importQuestionsdata(db, R.raw.song281);
            importQuestionsdata(db, R.raw.song282);
            importQuestionsdata(db, R.raw.song283);
            importQuestionsdata(db, R.raw.song284);
            importQuestionsdata(db, R.raw.song285);
            importQuestionsdata(db, R.raw.song286);
            importQuestionsdata(db, R.raw.song287);
            importQuestionsdata(db, R.raw.song288);
            importQuestionsdata(db, R.raw.song289);
            importQuestionsdata(db, R.raw.song290);
            importQuestionsdata(db, R.raw.song291);
            importQuestionsdata(db, R.raw.song292);
            importQuestionsdata(db, R.raw.song293);
            importQuestionsdata(db, R.raw.song294);
            importQuestionsdata(db, R.raw.song295);
            importQuestionsdata(db, R.raw.song296);
            importQuestionsdata(db, R.raw.song297);
            importQuestionsdata(db, R.raw.song298);
            importQuestionsdata(db, R.raw.song299);
            importQuestionsdata(db, R.raw.song300);
            importQuestionsdata(db, R.raw.song301);
            importQuestionsdata(db, R.raw.song302);
            importQuestionsdata(db, R.raw.song303);
            importQuestionsdata(db, R.raw.song304);
            importQuestionsdata(db, R.raw.song305);
            importQuestionsdata(db, R.raw.song306);
            importQuestionsdata(db, R.raw.song307);
            importQuestionsdata(db, R.raw.song308);
            importQuestionsdata(db, R.raw.song309);
            importQuestionsdata(db, R.raw.song310);
            importQuestionsdata(db, R.raw.song311);
            importQuestionsdata(db, R.raw.song312);
            importQuestionsdata(db, R.raw.song313);
            importQuestionsdata(db, R.raw.song314);
            importQuestionsdata(db, R.raw.song315);
            importQuestionsdata(db, R.raw.song316);
            importQuestionsdata(db, R.raw.song317);
            importQuestionsdata(db, R.raw.song318);
            importQuestionsdata(db, R.raw.song319);
            importQuestionsdata(db, R.raw.song320);
            importQuestionsdata(db, R.raw.song321);
            importQuestionsdata(db, R.raw.song322);
            importQuestionsdata(db, R.raw.song323);
            importQuestionsdata(db, R.raw.song324);
            importQuestionsdata(db, R.raw.song325);
            importQuestionsdata(db, R.raw.song326);
            importQuestionsdata(db, R.raw.song327);
            importQuestionsdata(db, R.raw.song328);
            importQuestionsdata(db, R.raw.song329);
            importQuestionsdata(db, R.raw.song330);
            importQuestionsdata(db, R.raw.song331);
            importQuestionsdata(db, R.raw.song332);
            importQuestionsdata(db, R.raw.song333);
            importQuestionsdata(db, R.raw.song334);
            importQuestionsdata(db, R.raw.song335);
            importQuestionsdata(db, R.raw.song336);
            importQuestionsdata(db, R.raw.song337);
            importQuestionsdata(db, R.raw.song338);
            importQuestionsdata(db, R.raw.song339);
            importQuestionsdata(db, R.raw.song340);
            importQuestionsdata(db, R.raw.song341);
            importQuestionsdata(db, R.raw.song342);
            importQuestionsdata(db, R.raw.song343);
            importQuestionsdata(db, R.raw.song344);
            importQuestionsdata(db, R.raw.song345);
            importQuestionsdata(db, R.raw.song346);
            importQuestionsdata(db, R.raw.song347);
            importQuestionsdata(db, R.raw.song348);
            importQuestionsdata(db, R.raw.song349);
            importQuestionsdata(db, R.raw.song350);
            importQuestionsdata(db, R.raw.song351);
            importQuestionsdata(db, R.raw.song352);
            importQuestionsdata(db, R.raw.song353);
            importQuestionsdata(db, R.raw.song354);
            importQuestionsdata(db, R.raw.song355);
            importQuestionsdata(db, R.raw.song356);
            importQuestionsdata(db, R.raw.song357);
            importQuestionsdata(db, R.raw.song358);
            importQuestionsdata(db, R.raw.song359);
            importQuestionsdata(db, R.raw.song360);
            importQuestionsdata(db, R.raw.song361);
            importQuestionsdata(db, R.raw.song362);
            importQuestionsdata(db, R.raw.song363);
            importQuestionsdata(db, R.raw.song364);
            importQuestionsdata(db, R.raw.song365);
            importQuestionsdata(db, R.raw.song366);
            importQuestionsdata(db, R.raw.song367);
            importQuestionsdata(db, R.raw.song368);
            importQuestionsdata(db, R.raw.song369);
            importQuestionsdata(db, R.raw.song370);
            importQuestionsdata(db, R.raw.song371);
            importQuestionsdata(db, R.raw.song372);
            importQuestionsdata(db, R.raw.song373);
            importQuestionsdata(db, R.raw.song374);
            importQuestionsdata(db, R.raw.song375);
            importQuestionsdata(db, R.raw.song376);
            importQuestionsdata(db, R.raw.song377);
            importQuestionsdata(db, R.raw.song378);
            importQuestionsdata(db, R.raw.song379);
            importQuestionsdata(db, R.raw.song380);
            importQuestionsdata(db, R.raw.song381);
            importQuestionsdata(db, R.raw.song382);
            importQuestionsdata(db, R.raw.song383);
            importQuestionsdata(db, R.raw.song384);
            importQuestionsdata(db, R.raw.song385);
            importQuestionsdata(db, R.raw.song386);
            importQuestionsdata(db, R.raw.song387);
            importQuestionsdata(db, R.raw.song388);
            importQuestionsdata(db, R.raw.song389);
            importQuestionsdata(db, R.raw.song390);
            importQuestionsdata(db, R.raw.song391);
            importQuestionsdata(db, R.raw.song392);
            importQuestionsdata(db, R.raw.song393);
            importQuestionsdata(db, R.raw.song394);
            importQuestionsdata(db, R.raw.song395);
            importQuestionsdata(db, R.raw.song396);
            importQuestionsdata(db, R.raw.song397);
            importQuestionsdata(db, R.raw.song398);
            importQuestionsdata(db, R.raw.song399);
            importQuestionsdata(db, R.raw.song400);
            importQuestionsdata(db, R.raw.song401);
            importQuestionsdata(db, R.raw.song402);
            importQuestionsdata(db, R.raw.song403);
            importQuestionsdata(db, R.raw.song404);
            importQuestionsdata(db, R.raw.song405);
            importQuestionsdata(db, R.raw.song406);
            importQuestionsdata(db, R.raw.song407);
            importQuestionsdata(db, R.raw.song408);
            importQuestionsdata(db, R.raw.song409);
            importQuestionsdata(db, R.raw.song410);
            importQuestionsdata(db, R.raw.song411);
            importQuestionsdata(db, R.raw.song412);
            importQuestionsdata(db, R.raw.song413);
            importQuestionsdata(db, R.raw.song414);
            importQuestionsdata(db, R.raw.song415);
            importQuestionsdata(db, R.raw.song416);
            importQuestionsdata(db, R.raw.song417);
            importQuestionsdata(db, R.raw.song418);
            importQuestionsdata(db, R.raw.song419);
            importQuestionsdata(db, R.raw.song420);
            importQuestionsdata(db, R.raw.song421);
            importQuestionsdata(db, R.raw.song422);
            importQuestionsdata(db, R.raw.song423);
            importQuestionsdata(db, R.raw.song424);
            importQuestionsdata(db, R.raw.song425);
            importQuestionsdata(db, R.raw.song426);
            // Adding a new song file means adding its raw resource and another call here. Files
            // not listed are never read, and a resource id that does not exist would fail at
            // compile time through R.raw.
            importQuestionsdata(db, R.raw.song427);
        }

        /**
         * Imports one CSV resource of questions. Column 0 of each row is never read, column 1 is
         * the category id, column 2 the question text, column 3 the description, and every column
         * from 4 on is an answer.
         */
        private void importQuestionsdata(SQLiteDatabase db, int songId) {
            // The whole file is loaded as a list of string arrays before any insert, so memory use
            // grows with the file size.
            List<String[]> records = readDataFromFiles(songId);
            // Starts at row 0, so every line of the file, including a first line, is treated as
            // data; the files must not have a header row with four or more fields.
            for (int i = 0; i < records.size(); i++) {
                String[] recordData = records.get(i);
                // Rows with fewer than four fields are skipped rather than inserted. For example,
                // the row "5,2,Which chord?" has three fields, so it is logged and no question or
                // answers are written for it.
                if (recordData.length < 4) {
                    // The logged position is the zero-based row index within the current file, so
                    // the third row logs 2; the message does not say which song file it came from.
                    // The tag here is "QuizApp", while readDataFromFiles logs under "Quiz App", so
                    // log filters need both.
                    Log.e("QuizApp", "Incorrectly Entered information at " + i );
                    continue;
                }
                // Fresh ContentValues per row, so values from the previous row can never leak into
                // this insert.
                ContentValues values = new ContentValues();
                // The CSV gives a string. SQLite's INTEGER column affinity stores numeric text
                // such as "3" as the integer 3, while non-numeric text is kept as text.
                values.put("categoryId", recordData[1]);
                values.put("text", recordData[2]);
                values.put("description", recordData[3]);
                // Passing "_id" as nullColumnHack only matters for an empty ContentValues, which
                // cannot happen here since three columns are always set. The returned rowid
                // becomes the questionId for every answer inserted from this row.
                long questionId = db.insert("questions", "_id", values);
                // The first answer column holds the correct answer
                for (int x = 4; x < recordData.length; x++) {
                    // Example: the row "9,3,Which chord?,Desc,C,G,Am" has seven fields. It gives
                    // one question with categoryId 3, then answer C with correct 1, and answers G
                    // and Am with correct 0. A row with exactly four fields gives a question with
                    // no answers.
                    if (x == 4) {
                        importAnswersData(db, questionId, recordData[x], true);
                    } else {
                        importAnswersData(db, questionId, recordData[x], false);
                    }
                }
            }
        }

        /**
         * Inserts a single answer row; it is called only from importQuestionsdata, once per answer
         * column, with the id of the question just inserted.
         */
        private void importAnswersData(SQLiteDatabase db, long questionId, String answerText, boolean isCorrect) {
            ContentValues values = new ContentValues();
            // Links the answer to its question by the rowid that db.insert returned for that
            // question.
            values.put("questionId", questionId);
            values.put("text", answerText);
            // ContentValues keeps the Boolean, and Android binds it as 1 for true and 0 for false,
            // which is what the INTEGER correct column ends up holding.
            values.put("correct", isCorrect);
            // SQLiteDatabase.insert catches SQL errors, logs them and returns -1 instead of
            // throwing, so a rejected answer row is dropped and the import goes on.
            db.insert("answers", null, values);
        }

        /**
         * Reads the categories resource and inserts one category per row, keeping the ids from the
         * file rather than letting SQLite assign them.
         */
        private void importCategoriesData (SQLiteDatabase db) {
            // Uses the same reader as the song files, so the same comma-separated format and the
            // no-header-row rule apply.
            List<String[]> records = readDataFromFiles(R.raw.categories);
            for (int i = 0; i < records.size(); i++) {
                String[] recordData = records.get(i);
                ContentValues values = new ContentValues();
                // Taking _id from column 0 is what lets question rows refer to categories by a
                // fixed number. A duplicate id breaks the primary key; insert logs the error and
                // returns -1, so the later duplicate row is dropped.
                values.put("_id", recordData[0]);
                // There is no length check as in importQuestionsdata, so each category row needs
                // at least two fields for this index to exist.
                values.put("name", recordData[1]);
                db.insert("categories", null, values);
            }
        }

        /**
         * Called only when the stored version is lower than DATABASE_VERSION. Because the
         * constructor deletes the file, a freshly constructed helper normally goes through
         * onCreate instead.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // All three tables are dropped before rebuilding, so every stored row is discarded and
            // replaced by a full re-import from the bundled files.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS categories" );
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS answers" );
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS questions" );
            // Reuses onCreate so the upgraded schema and content match a fresh install exactly;
            // onCreate's CREATE TABLE statements would fail if any table were still present.
            onCreate(sqLiteDatabase);
        }
        /**
         * Reads an entire raw resource through opencsv and returns every parsed line as a String
         * array. With the default settings, fields are split on commas and double quotes can wrap
         * fields that contain commas.
         */
        private List<String[]> readDataFromFiles (int fileLocation) {
            CSVReader reader;
            // Stays null unless readAll completes, so on an IOException the caller receives null
            // rather than a list.
            List<String[]> records = null;
            try {
                // The InputStreamReader has no explicit charset, so it decodes with the platform
                // default, which on Android is UTF-8. The resource files are expected in that
                // encoding.
                reader = new CSVReader(new InputStreamReader(qaQuizContext.getResources().openRawResource(fileLocation)));
                // readAll keeps blank and short lines as arrays too, which is why
                // importQuestionsdata checks each row's length before indexing.
                records = reader.readAll();
                reader.close();
            } catch (IOException e) {
                // Only IOException is caught here; any other exception thrown while parsing
                // propagates out of onCreate and aborts the database creation.
                Log.e("Quiz App", "Could not read the records " + e.getMessage());
                e.printStackTrace();
            }
            // Returns the list in file order, and callers rely on that order for row indexes and
            // for the sequence of assigned question ids.
            return records;

        }
}
