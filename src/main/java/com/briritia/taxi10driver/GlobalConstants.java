/*
 * Builds log paths once at class load under a TATEN folder on external storage; a root of /sdcard
 * gives /sdcard/TATEN/logs.
 */
package com.briritia.taxi10driver;

import android.os.Environment;

import java.io.File;

public class GlobalConstants {

    public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "TATEN" + File.separator;
    public static final String LOG_DIR = EXTERNAL_DIR + "logs";
    public static final String LOGS_ZIP_PAHT = EXTERNAL_DIR + "logs.zip";
}
