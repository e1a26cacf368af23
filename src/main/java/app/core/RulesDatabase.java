/*
 * Reads quiz, rule, category, verb and word rows from a prebuilt SQLite file shipped as an asset
 * and opened through SQLiteAssetHelper, turning each row into a model object. Each method builds a
 * one-table query and filters on one column when it takes an argument. It orders by the id column
 * ascending, copies every row into a raw List or a String, and closes the cursor before returning.
 * Values are read as strings, and an empty result gives an empty list, or an empty string for
 * getQuizAnswer.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import app.model.CategoryItem;
import app.model.QuizCategory;
import app.model.QuizOption;
import app.model.VerbItem;

public class RulesDatabase extends SQLiteAssetHelper {

    public RulesDatabase(Context context) {
        // SQLiteAssetHelper copies the named asset database on first open, and 1 is passed as its
        // schema version.
        super(context, "VietEnglishRules2016.db", null, 1);
    }

    /**
     * Returns the options of one quiz, matched on QuizID; each QuizOption is built with false as
     * its last argument.
     */
    public List getQuizDetails(String catId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List arrayList = new ArrayList();
        queryBuilder.setTables("QuizDetail");
        // The filter value is passed as a bound argument rather than pasted into the selection
        // text, so quotes inside catId do not alter the query.
        Cursor query = queryBuilder.query(db, new String[]{"QuizDetailID", "QuizID", "Content", "Code"}, "QuizID=?", new String[]{catId}, null, null, "QuizDetailID ASC");
        if (query.moveToFirst()) {
            do {
                // Arguments go in the order QuizID, Content, Code, QuizDetailID, which differs
                // from the order of the projection.
                arrayList.add(new QuizOption(query.getString(query.getColumnIndex("QuizID")), query.getString(query.getColumnIndex("Content")), query.getString(query.getColumnIndex("Code")), query.getString(query.getColumnIndex("QuizDetailID")), false));
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }

    /**
     * Returns the rules of one category; each row becomes a CategoryItem of RuleID, RuleName and
     * Content, the same type that getCategories fills from category rows.
     */
    public List getRules(String catId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List arrayList = new ArrayList();
        queryBuilder.setTables("Rules");
        Cursor query = queryBuilder.query(db, new String[]{"RuleID", "CatID", "RuleName", "Content"}, "CatID=?", new String[]{catId}, null, null, "RuleID ASC");
        if (query.moveToFirst()) {
            do {
                arrayList.add(new CategoryItem(query.getString(query.getColumnIndex("RuleID")), query.getString(query.getColumnIndex("RuleName")), query.getString(query.getColumnIndex("Content"))));
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }

    /**
     * Returns the verbs with one Type value, each as a VerbItem of id, verb and content.
     */
    public List getVerbs(String type) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List verbItemsList = new ArrayList();
        queryBuilder.setTables("Verbs");
        Cursor query = queryBuilder.query(db, new String[]{"VerbID", "Verb", "Content", "Type"}, "Type=?", new String[]{type}, null, null, "VerbID ASC");
        if (query.moveToFirst()) {
            do {
                verbItemsList.add(new VerbItem(query.getString(query.getColumnIndex("VerbID")), query.getString(query.getColumnIndex("Verb")), query.getString(query.getColumnIndex("Content"))));
            } while (query.moveToNext());
        }
        query.close();
        return verbItemsList;
    }

    public List getCategories(String menuId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List arrayList = new ArrayList();
        queryBuilder.setTables("Categories");
        Cursor query = queryBuilder.query(db, new String[]{"CatID", "CatName", "Content", "MenuID"}, "MenuID=?", new String[]{menuId}, null, null, "CatID ASC");
        if (query.moveToFirst()) {
            do {
                arrayList.add(new CategoryItem(query.getString(query.getColumnIndex("CatID")), query.getString(query.getColumnIndex("CatName")), query.getString(query.getColumnIndex("Content"))));
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }

    /**
     * Returns the Code of the option with this id. The loop keeps the last row returned, so with
     * duplicate ids the last one wins; with no match the result is the empty string.
     */
    public String getQuizAnswer(String quizDetailId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("QuizDetail");
        Cursor query = queryBuilder.query(db, new String[]{"QuizDetailID", "QuizID", "Content", "Code"}, "QuizDetailID=?", new String[]{quizDetailId}, null, null, "QuizDetailID ASC");
        String answerCode = "";
        if (query.moveToFirst()) {
            do {
                answerCode = query.getString(query.getColumnIndex("Code"));
            } while (query.moveToNext());
        }
        query.close();
        return answerCode;
    }

    /**
     * Returns all words with no filter; each becomes a VerbItem whose verb is null, so callers
     * reading that field get null.
     */
    public List getWords() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List verbItemsList = new ArrayList();
        queryBuilder.setTables("Words");
        Cursor query = queryBuilder.query(db, new String[]{"WordID", "Content"}, null, null, null, null, "WordID ASC");
        if (query.moveToFirst()) {
            do {
                verbItemsList.add(new VerbItem(query.getString(query.getColumnIndex("WordID")), null, query.getString(query.getColumnIndex("Content"))));
            } while (query.moveToNext());
        }
        query.close();
        return verbItemsList;
    }

    /**
     * Returns the quizzes of one category; each QuizCategory takes id, content, answer and
     * explanation, plus the fixed values "-1" and "" as its last two arguments.
     */
    public List getQuizzes(String catId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List arrayList = new ArrayList();
        queryBuilder.setTables("Quizzes");
        Cursor query = queryBuilder.query(db, new String[]{"QuizID", "CatID", "Content", "Answer", "Explanation"}, "CatID=?", new String[]{catId}, null, null, "QuizID ASC");
        if (query.moveToFirst()) {
            do {
                String quizID = query.getString(query.getColumnIndex("QuizID"));
                String answer = query.getString(query.getColumnIndex("Answer"));
                String content = query.getString(query.getColumnIndex("Content"));
                String explanation = query.getString(query.getColumnIndex("Explanation"));
                arrayList.add(new QuizCategory(quizID, content, answer, explanation, "-1", ""));
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }

    /**
     * Runs the same query as getCategories, but keeps only CatID and CatName, in the two-argument
     * QuizCategory.
     */
    public List getCategoryNames(String menuId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List arrayList = new ArrayList();
        queryBuilder.setTables("Categories");
        Cursor query = queryBuilder.query(db, new String[]{"CatID", "CatName", "Content", "MenuID"}, "MenuID=?", new String[]{menuId}, null, null, "CatID ASC");
        if (query.moveToFirst()) {
            do {
                arrayList.add(new QuizCategory(query.getString(query.getColumnIndex("CatID")), query.getString(query.getColumnIndex("CatName"))));
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }
}
