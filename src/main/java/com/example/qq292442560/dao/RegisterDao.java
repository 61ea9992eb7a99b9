/*
 * Stores and reads rows of the register table (id, mac, time, name) through DataSQLiteOpenHelper
 * and maps each row to a RegisterEntity. Every method asks the shared helper for a database
 * handle, runs one parameterised statement and returns. Writes go through execSQL; reads use
 * rawQuery and copy cursor columns by position. Single-row lookups return null when nothing
 * matches, while queryAll returns an empty list.
 */
package com.example.qq292442560.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.qq292442560.Entity.RegisterEntity;
import com.example.qq292442560.db.DataSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  设备用户 表操作
 */

public class RegisterDao {
    //定义一个保存数据库帮助类
    private final DataSQLiteOpenHelper helper;


    /**
     * Only the context is kept, inside the helper; no database is opened until a method first asks
     * the helper for one.
     */
    public RegisterDao(Context context) {
        //把上下文对象，传递到了helper类中
        this.helper = new DataSQLiteOpenHelper(context);
    }



    /**
     * 添加数据
     *
     * @param registerEntity
     */
    public void insert(RegisterEntity registerEntity) {
        //获取可以写的数据库对象
        SQLiteDatabase db = helper.getWritableDatabase();
        // When the helper gives back no open database, the insert is skipped and the method
        // returns normally either way.
        if (db != null && db.isOpen()) {
            //执行插入数据的java代码
            String sql = "insert into register(mac,time,name) values(?,?,?);";
            // Values are bound in the same order as the column list. No id is supplied, so its
            // value comes from the table definition, and the entity's own id field is left
            // unchanged.
            db.execSQL(sql, new String[]{registerEntity.getMac(), registerEntity.getTime(),registerEntity.getName()});
        }
    }



    /**
     * 传递id删除数据库中的数据
     * @param id
     */
    public void delete(int id){
        SQLiteDatabase db = helper.getWritableDatabase();

        if(db!=null &&db.isOpen()){

            String sql = "DELETE FROM register WHERE id = ?;";

            // The int id is bound as text, so 7 becomes "7"; an id with no row deletes nothing.
            db.execSQL(sql,new String[]{id+""});
        }
    }



    /**
     * 修改数据库中的数据
     * @param registerEntity
     */
    public void update(RegisterEntity registerEntity){

        SQLiteDatabase db = helper.getWritableDatabase();
        if(db!=null &&db.isOpen()){
            // The row is chosen by the entity's id, and an id with no row changes nothing.
            String sql = "UPDATE register SET mac = ?,time = ?,name=? WHERE id =?";

            // All three columns are overwritten from the entity, so a null mac, time or name in
            // the entity writes null into the row.
            db.execSQL(sql,new String[]{registerEntity.getMac(),registerEntity.getTime(),registerEntity.getName(),registerEntity.getId()+""});

        }

    }

    /**
     * 查询数据库中所有的信息
     *
     * @return
     */
    public List<RegisterEntity> queryAll() {

        List<RegisterEntity> list = new ArrayList<>();

        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null && db.isOpen()) {

            // The cursor indexes 0 to 3 read below follow this select list order; reordering the
            // columns here would mix up the fields.
            String sql = "select id,mac,time,name from register";
            Cursor cursor = db.rawQuery(sql, null);
            // With no rows the same empty list is returned, so callers get an empty list rather
            // than null.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RegisterEntity registerEntity = new RegisterEntity();
                    int id = cursor.getInt(0);
                    String mac = cursor.getString(1);
                    String time = cursor.getString(2);
                    String name = cursor.getString(3);

                    registerEntity.setId(id);
                    registerEntity.setMac(mac);
                    registerEntity.setTime(time);
                    registerEntity.setName(name);
                    list.add(registerEntity);
                }
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return list;
            }
        }
        return list;
    }



    /**
     *根据mac地址查询一条数据
     * @param mac
     * @return
     */
    public RegisterEntity queryOneByMac(String mac) {

        RegisterEntity registerEntity = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null && db.isOpen()) {

            String sql = "select id,mac,time,name from register where mac=?;";
            // Only the first matching row is read, because the loop returns on its first pass;
            // later rows with the same mac are ignored, and with no match the result stays null.
            Cursor cursor = db.rawQuery(sql, new String[]{mac});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                     registerEntity = new RegisterEntity();
                    int id = cursor.getInt(0);
                    String time = cursor.getString(2);
                    String name = cursor.getString(3);
                    registerEntity.setId(id);
                    // The mac is taken from the argument rather than column 1, since the where
                    // clause already requires them to match.
                    registerEntity.setMac(mac);
                    registerEntity.setTime(time);
                    registerEntity.setName(name);
                    return registerEntity;
                }
            } else {
                return registerEntity;
            }

        }
        return registerEntity;
    }

    /**
     *根据id查询一条数据
     * @param id
     * @return
     */
    public RegisterEntity queryOneById(int id) {

        RegisterEntity registerEntity = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null && db.isOpen()) {

            String sql = "select id,mac,time,name from register where id=?;";
            // The id is bound as text, so 12 becomes "12"; the first row found is returned, and
            // null means no row has that id.
            Cursor cursor = db.rawQuery(sql, new String[]{id+""});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    registerEntity = new RegisterEntity();
                    String mac = cursor.getString(1);
                    String time = cursor.getString(2);
                    registerEntity.setId(id);
                    registerEntity.setMac(mac);
                    registerEntity.setTime(time);
                    String name = cursor.getString(3);
                    registerEntity.setName(name);
                    cursor.close();
                    return registerEntity;
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return registerEntity;
            }

        }
        return registerEntity;
    }

}
