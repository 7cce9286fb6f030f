/*
 * Keeps a static handle to the running Application and a process-wide list of Sheet records. The
 * list is filled on a background thread at startup, so callers of getSheets may see an empty list
 * until that thread finishes.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import com.obbetix.animal.sounds.free.babies.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application{

    private static App instance;
    /**
     * getSheets returns this reference, but the startup thread later replaces it with a new list.
     * A caller that kept the old, empty reference will not see the loaded data.
     */
    private static volatile List<Sheet> sheets= new ArrayList<Sheet>();

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static List<Sheet> getSheets() {
        return sheets;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

        // The list is static, so it can already be filled when onCreate runs again in the same
        // process; only an empty list triggers a load.
        if(sheets.size()==0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The assignment runs off the main thread; the field is volatile, so readers on
                    // other threads see the loaded list as soon as it is set.
                    sheets = GsonUtils.getAllSheet();
                    for (Sheet sheet : sheets) {
                        Log.e("FileName", URLUtil.guessFileName(sheet.imgUrl, null, null));
                    }
                }
            }).start();
        }else {
            for (Sheet sheet : sheets) {
                Log.e("FileName", URLUtil.guessFileName(sheet.imgUrl, null, null));
            }
        }

    }
}
