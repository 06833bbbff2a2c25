package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal ORM on SQLite: a table per model class, named after it, with a column
 * per field and "id" as the key. Fields are String or long.
 */
public class LitePal {

    static SQLiteDatabase db;

    private final String orderBy;

    private LitePal(String orderBy) {
        this.orderBy = orderBy;
    }

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static LitePal order(String orderBy) {
        return new LitePal(orderBy);
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = db.query(table(modelClass), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // Every non-String field is read as long, so an int or boolean field fails
                    // here, while LitePal maps those types.
                    field.set(model, field.getType() == String.class ? cursor.getString(index) : cursor.getLong(index));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static int delete(Class<?> modelClass, long id) {
        return db.delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * LitePalSupport.save: inserts a model whose id is 0 and sets its id, or updates the row.
     */
    public static boolean save(Object model) {
        ContentValues values = new ContentValues();
        Field id = null;
        try {
            for (Field field : columns(model.getClass())) {
                if (field.getName().equals("id")) id = field;
                else values.putObject(field.getName(), field.get(model));
            }
            String table = table(model.getClass());
            // Without an "id" field this throws NullPointerException; LitePal keeps the key in its
            // own base class instead.
            if (id.getLong(model) > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(id.getLong(model))}) > 0;
            }
            id.setLong(model, db.insertOrThrow(table, null, values));
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) sql.append(", ").append(field.getName());
        }
        db.execSQL(sql.append(")").toString());
        return modelClass.getSimpleName();
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
