/*
 * Copies a stream or a file on disk to a destination path, optionally stopping after a byte limit
 * and optionally refusing to overwrite an existing file. The path-based copy opens the source and
 * hands it to the stream-based copy, which runs the buffered loop. The overloads without a length
 * pass MAX_LENGTH, so the whole stream is read. Subclasses can hook prepare(), called before
 * copying, and onRead(), called with each chunk after it is written.
 */
package cn.uc.gamesdk.demo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制工具, 可以拷贝assets内文件数据
 *
 */
public class FileCopy {

    private static final int BUF_SIZE = 4096;
    /**
     * Used as the length when no limit is given, so the cap is never reached before end of stream.
     */
    private static final long MAX_LENGTH = Long.MAX_VALUE;
    public static final String CLASS_NAME = "FileCopy";


    /**
     * 复制指定输入流内容到目标文件
     * @param force 是否强制复制
     */
    public boolean copy(InputStream is, String destFilePath, long length, boolean force) {
        boolean result = false;
        File file = new File(destFilePath);
        try {
            prepare();
            // Without force, an existing destination is left untouched and false is returned; the
            // input stream is still closed by the outer finally.
            if (!force && file.exists()) {
                result = false;
            } else {
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buff = new byte[BUF_SIZE];
                    int len = 0;
                    // The first read asks for at most one buffer. For example, length 10000 reads
                    // up to 4096, then 4096, then 1808 bytes. A length of 0 asks for 0 bytes, so
                    // read returns 0, the loop never runs, and an empty file is written with
                    // result true.
                    int fixLen = length > BUF_SIZE ? BUF_SIZE : (int) length;
                    long totalLen = 0;
                    while ((len = is.read(buff, 0, fixLen)) > 0) {
                        out.write(buff, 0, len);
                        onRead(buff, len); // 读取数据
                        totalLen += len;
                        // Stops once the limit is met, so a longer stream is cut at exactly length
                        // bytes.
                        if (totalLen >= length) {
                            break;
                        }
                        long lenDiff = length - totalLen;
                        fixLen = lenDiff > BUF_SIZE ? BUF_SIZE : (int) lenDiff;
                    }
                    // Reaching end of stream before length is not an error; the copy still returns
                    // true.
                    result = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    result = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }
        } finally {
            // The input stream is closed here in every case, so callers hand ownership of it to
            // this method.
            try {
                is.close();
            } catch (Throwable e) {
                // ignore
            }
        }

        return result;
    }

    public boolean copy(InputStream is, String destFilePath, boolean force) {
        return copy(is, destFilePath, MAX_LENGTH, force);
    }

    /**
     * 复制指定路径文件到其它地方
     * @param srcFilePath 源文件路径
     * @param destFilePath 目标文件路径
     * @param force 是否强制复制
     */
    public boolean copy(String srcFilePath, String destFilePath, long length, boolean force) {
        File file = new File(srcFilePath);
        // A missing source returns false without creating the destination.
        if (file.exists()) {
            InputStream in = null;
            boolean result = false;
            try {
                prepare();
                in = new FileInputStream(file);
                result = copy(in, destFilePath, length, force);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    in.close();
                } catch (Throwable e) {
                    // ignore
                }
            }
            return result;
        } else {
            return false;
        }
    }

    public boolean copy(String srcFilePath, String destFilePath, boolean force) {
        return copy(srcFilePath, destFilePath, MAX_LENGTH, force);
    }

    /**
     * 准备
     */
    protected void prepare() {
    }

    /**
     * 读取内部数据
     */
    protected void onRead(byte[] buff, int len) {
    }

}
