/*
 * File helpers. One copies a content Uri to a file through FileChannel transfers. One formats a
 * file's size through the utilcode library. Two save and load a single Serializable object in the
 * app's external "hangup" directory. Failures are printed and reported as false or null, not
 * thrown.
 */
package io.melrevan.virtualapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;

public class FileIoUtils {
    public static boolean copyUriToFile(ContentResolver mContentResolver,
                                        Uri srcUri,
                                        File dstFile) {
        boolean res = false;
        // A directory destination is rejected with false before anything is opened.
        if (dstFile.isDirectory()) {
            return res;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel inChannel = null, outChannel = null;
        ParcelFileDescriptor pfd = null;
        try {
            // Opened read-only. A Uri that cannot be opened throws FileNotFoundException and the
            // method returns false.
            pfd = mContentResolver.openFileDescriptor(srcUri, "r");
            fis = new FileInputStream(pfd.getFileDescriptor());
            fos = new FileOutputStream(dstFile);
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();
            long size = inChannel.size();
            long copied = 0;
            long left = size;
            // transferTo may move fewer bytes than asked, so the loop advances the offset by what
            // was copied. Example: size 10 MB, first call moves 8 MB, then copied=8 MB, left=2 MB,
            // and the next call starts at offset 8 MB. A call that moves 0 bytes just repeats.
            while (left > 0) {
                long done = inChannel.transferTo(copied, left, outChannel);
                if (done > 0) {
                    copied += done;
                    left -= done;
                }
            }
            // Reached only when the whole loop ends without an IOException. On failure, the
            // destination may already hold part of the data.
            res = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams, channels and the descriptor are closed here on both success and failure.
            try {
                if (fis != null)
                    fis.close();
                if (inChannel != null)
                    inChannel.close();
                if (fos != null)
                    fos.close();
                if (outChannel != null)
                    outChannel.close();
                if (pfd != null)
                    pfd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * 获取文件的大小
     */
    public static String formatFileSize(File file) {
        // Both reading the length and formatting it into units are left to the utilcode library.
        long size = FileUtils.getLength(file);
        return ConvertUtils.byte2FitMemorySize(size);
    }

    /**
     * 序列化数据到本地文件
     */
    public static boolean saveSerializable(Context context, Serializable serializable,String fileName) {
        // getExternalFilesDir returns null when external storage is not available, and the save
        // then fails with false.
        File dirPath = context.getExternalFilesDir("hangup");
        if (dirPath == null) return false;
        if (!dirPath.exists()){
            dirPath.mkdirs();
        }
        File file = new File(dirPath, fileName);
        // write the object out to a file
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file))) {
            objectOutputStream.writeObject(serializable);
            return true;
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 反序列化加载本地文件到内存
     */
    public static Serializable loadSerializable(Context context, String fileName) {
        File dirPath = context.getExternalFilesDir("hangup");
        if (dirPath == null) return null;
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File file = new File(dirPath, fileName);
        // read an object from the data stream
        try (ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file))) {
            // A missing file, corrupt data or a class that cannot be found all return null, so
            // callers must check for null and cast to the type they saved.
            return (Serializable) objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
