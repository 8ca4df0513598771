/*
 * Saves and restores the chosen address through DBContentProvider's province table. saveAll
 * bulk-inserts rows keyed by pid, save empties the table and writes one row, and load reads back
 * the row with the highest _id, so a save after saveAll leaves only the saved row.
 */
package com.client.android.yjl.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.client.android.yjl.activities.AddressItem;

/**
 * 地址数据库操作类
 */
public class ProvinceStore {
    /**
     * 保存全部地址信息
     * @param context
     * @param values
     */
    public static  void saveAll(Context context, ContentValues[] values){
        // The row count returned by the provider is discarded.
        context.getContentResolver().bulkInsert(DBContentProvider.contentUri, values);
    }

    /**
     * 保存选中的地址信息
     * @param context
     * @param addressItem
     */
    public static  void save(Context context,  AddressItem addressItem){
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            // addressItem must be non-null, because its getters run here before anything is
            // deleted.
            contentValues.put("cid", addressItem.getCode());
            contentValues.put("pid", addressItem.getCity());
            contentValues.put("cname", addressItem.getTitle());

            //删除已有数据
            context.getContentResolver().delete(DBContentProvider.contentUri, null, null);
            //插入最新数据
            context.getContentResolver().insert(DBContentProvider.contentUri, contentValues);
        }
    }

    /**
     * 加载上次保存的地址数据
     * @param context
     */
    public static  AddressItem load(Context context){
        AddressItem addressInfo = null;
        if(context != null){
            // Sorting by descending _id puts the most recently inserted row first, and only that
            // row is read.
            Cursor cursor = context.getContentResolver().query(DBContentProvider.contentUri,null,null,null," _id desc");

            if(cursor != null){
                if(cursor.moveToFirst() && cursor.getCount() > 0){
                    addressInfo = new AddressItem();
                    // pid holds the city value that save wrote, so it goes back into city.
                    String pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    addressInfo.setCode(cursor.getString(cursor.getColumnIndex("cid")));
                    addressInfo.setTitle(cname);
                    addressInfo.setCity(pid);
                }
                // The cursor is closed whether or not a row was found. The method returns null
                // when there is no context or cursor, or no row.
                cursor.close();
            }
        }
        return  addressInfo;
    }
}
