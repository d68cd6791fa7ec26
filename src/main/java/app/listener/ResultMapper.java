/*
 * A shared callback object whose behaviour as a mapper depends on an integer kind. Kind 2 turns a
 * cursor into a single long, and every other kind turns it into a list of transport targets. As a
 * value extractor it reads the app's installer package name, and as a Volley error listener it
 * only logs.
 */
package app.listener;

import component.Callbacks;
import mapping.Mappers;
import priority.PriorityMapper;
import store.EventStore;
import transport.TransportTarget;
import transport.TransportTargetImpl;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;

public final class ResultMapper implements Callbacks.ValueExtractor, EventStore.Function, Mappers.Mapper, Response.ErrorListener {
    /**
     * These five instances differ only in kind, and only apply reads it; extract and
     * onErrorResponse behave the same for all of them.
     */
    public static final ResultMapper DEFAULT = new ResultMapper(0);
    public static final ResultMapper INSTALLER = new ResultMapper(1);
    public static final ResultMapper ID = new ResultMapper(2);
    public static final ResultMapper DATE = new ResultMapper(3);
    public static final ResultMapper ROW = new ResultMapper(4);
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 2: {
                // First column of the first row, or 0 when the cursor is empty
                Cursor cursor = (Cursor) object;
                // A fresh cursor sits before its first row, so one moveToNext reaches row one; any
                // later rows are ignored.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            default: {
                // One target per row: name, priority and Base64 extras
                Cursor cursor = (Cursor) object;
                ArrayList list = new ArrayList<>();
                // Rows are read until the cursor is exhausted, so an empty cursor yields an empty
                // list; column 0 is never read.
                while (cursor.moveToNext()) {
                    TransportTarget.Builder builder = TransportTarget.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    String extrasString = cursor.getString(3);
                    // A null column leaves extras null rather than an empty array; flag 0 is
                    // Base64.DEFAULT decoding.
                    byte[] extras = extrasString == null ? null : Base64.decode(extrasString, 0);
                    // Extras are set on the concrete builder, so builder() must return a
                    // TransportTargetImpl.Builder or this cast throws ClassCastException.
                    TransportTargetImpl.Builder targetBuilder = (TransportTargetImpl.Builder) builder;
                    targetBuilder.extras = extras;
                    list.add(targetBuilder.build());
                }
                return list;
            }
        }
    }

    // Installer package name of the app, or an empty string when there is none
    @Override
    public String extract(Object object) {
        Context context = (Context) object;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the message is logged; the failure is not passed on.
        Log.e("zzzz", "onErrorResponse: " + error.getMessage());
    }
}
