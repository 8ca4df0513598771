/*
 * Serves one SQLite table, province, through a ContentProvider that answers only the Province
 * content URI. Each operation first matches the URI. For any other URI, bulkInsert returns 0,
 * delete and update return -1, and getType, insert and query return null. The nested helper
 * creates the table and a unique index on pid the first time a database handle is requested, which
 * is what lets bulkInsert overwrite rows that share a pid.
 */
package com.client.android.yjl.base.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * ContentProvider 数据库访问接口类
 */
public class DBContentProvider extends ContentProvider {

    public static final String  authority         = "com.client.android.yjl.DB";
    /**
     * Uses the same authority and path that the static block registers, and insert builds row URIs
     * from this base.
     */
    public static final Uri     contentUri        = Uri.parse("content://" + authority + "/Province");
    public static final String                          keyIndexName      = "key_index";
    private  static final  String                          dbName                  = "data.db";
    private  static final  int                             dbVersion            = 1;
    /**
     * createTableSql and createIndexSql copy this value when the class initializes, so reassigning
     * it later redirects queries but leaves the created schema unchanged.
     */
    public static String                          tableName          = "province";
    private static final UriMatcher               uriMatcher        = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int                               matchCode           = 1;
    // 数据库访问工具
    private SQLiteHelper       dbHelper;

    static {
        // Runs after uriMatcher is assigned because static initializers execute in textual order.
        uriMatcher.addURI(authority, "Province", matchCode);
    }

    // 创建表的语句
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,cname TEXT,pid INTEGER,cid INTEGER);";
    // create唯一性索引。
    private static final String createIndexSql = "create unique index IF NOT EXISTS " + keyIndexName + " on " + tableName + "(pid)";

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int        count  = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case matchCode:
            // A null or empty array gives 0, and null elements are skipped without being counted.
            if ((values != null) && (values.length > 0)) {
                int len = values.length;
                for (int i = 0; i < len; i++) {
                    ContentValues value = values[i];
                    if (value != null) {
                        // Replace removes any existing row with the same pid before inserting, so
                        // values with pids 1, 2 and 1 leave two rows and return 3; a row that
                        // fails returns -1 and is not counted.
                        if (db.replace(tableName, null, value) != -1) count++;// 有唯一键pid 就执行修改，否则就插入一条数据
                    }
                }
            }
            break;
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays -1 for an unmatched URI, which keeps it distinct from zero deleted rows.
        int        count  = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case matchCode:
            // A null selection deletes every row.
            count = db.delete(tableName, selection, selectionArgs);

            break;

        default:

            break;
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;

        switch (uriMatcher.match(uri)) {
        case matchCode:
            type = tableName;

            break;

        default:

            break;
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri        insertUri = null;
        SQLiteDatabase db     = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
        case matchCode:
            long rowId;

            if ((rowId = db.insert(tableName, null, values)) > 0) {
                insertUri = ContentUris.withAppendedId(contentUri, rowId);
            }

            break;

        default:

            break;
        }

        return insertUri;
    }

    @Override
    public boolean onCreate() {
        // Building the helper does not open the file; the database is created on the first
        // getWritableDatabase or getReadableDatabase call in the other methods.
        dbHelper = new SQLiteHelper(getContext());

        // A constructor result is never null, so this always reports success.
        return (dbHelper != null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor     cursor = null;
        SQLiteDatabase db     = dbHelper.getReadableDatabase();

        switch (uriMatcher.match(uri)) {
        case matchCode:
            cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);

            break;
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db     = dbHelper.getWritableDatabase();
        int        count  = -1;

        switch (uriMatcher.match(uri)) {
        case matchCode:
            count = db.update(tableName, values, selection, selectionArgs);

            break;
        }

        return count;
    }

    /**
     * 数据库访问工具类
     */
    private static class SQLiteHelper extends SQLiteOpenHelper {

        private Context context;

        SQLiteHelper(Context context) {
            super(context, dbName,null, dbVersion);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table must exist before the index on its pid column can be built.
            db.execSQL(createTableSql);
            db.execSQL(createIndexSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }
}
