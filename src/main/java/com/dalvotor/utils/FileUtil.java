/*
 * Static helpers for local files: building paths, checking existence, listing a tree, copying,
 * deleting, reading and writing text, guessing an encoding from two bytes, and copying an app
 * asset out to storage. The directory copiers walk the tree themselves, calling copyDir for each
 * subdirectory and copyFile for each regular file. copyFile clears an existing target through
 * delete, which picks deleteFile or deleteDirectory. readInFile starts with getFileExist. The
 * class holds no fields, so calls share no state.
 */
package com.dalvotor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.dalvotor.utils.futils.FLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class FileUtil {

    /**
     * 获取文件名称（不含后缀）
     */
    public static String getFileNameNoSurfix(File file) {
        // Keeps the text before the first dot: "photo.tar.gz" gives "photo", a name with no dot
        // comes back whole, and ".hidden" gives an empty string.
        return file.getName().split("\\.")[0];
    }

    /**
     * 指定路径文件是否存在
     */
    public static boolean getFileExist(String filePath) {
        File file = new File(filePath);
        // True for directories as well as files.
        return file.exists();
    }

    /**
     * 文件路径
     *
     * @param path      基础路径
     * @param uriSuffix 后缀路径集合（可为空）
     */
    public static String getFilePath(String path, String... uriSuffix) {
        // Each suffix gets a separator in front: getFilePath("/data", "a", "b") gives "/data/a/b".
        // With no suffixes the base path comes back unchanged, and a trailing separator on the
        // base is kept, so "/data/" and "a" give "/data//a".
        String fileUri = "";
        for (int i = 0; i < uriSuffix.length; i++) {
            fileUri += File.separator + uriSuffix[i];
        }
        return path + fileUri;
    }

    /**
     * 递归遍历目录下所有文件
     */
    public static ArrayList<String> listAllFile(String sourcePath,
                                                ArrayList<String> curArray) {
        // 递归
        File sfile = new File(sourcePath);
        // A missing source gives null rather than the passed list, so callers must check the
        // result before using it.
        if (!sfile.exists()) {
            return null;
        }
        String[] fileList = sfile.list();
        // Results build up in curArray, which is also the return value. Subdirectories are
        // searched depth-first before the loop moves on, and only the absolute paths of regular
        // files are added, never directory paths.
        for (int i = 0; i < fileList.length; i++) {
            // 文件夹
            if (new File(sourcePath + File.separator + fileList[i])
                    .isDirectory()) {
                // The recursive call's return value is ignored because it adds into the same list.
                listAllFile(sourcePath + File.separator + fileList[i], curArray);
            }
            // 文件
            if (new File(sourcePath + File.separator + fileList[i]).isFile()) {
                curArray.add(new File(sourcePath + File.separator + fileList[i])
                        .getAbsolutePath());
            }
        }
        return curArray;
    }

    // 拷贝文件夹到指定目录（递归复制）
    public static void copyDir(String sourcePath, String newPath)
            throws IOException {
        // 递归实现
        File sfile = new File(sourcePath);
        // A missing source copies nothing and raises no error.
        if (!sfile.exists()) {
            return;
        }
        String[] fileList = sfile.list();
        File dir = new File(newPath);
        // 目标文件夹是否存在，不存在则新建
        if (!new File(newPath).exists()) {
            // mkdirs also creates any missing parents of the target, so newPath can be several
            // levels deep.
            dir.mkdirs();
        }
        // Each entry is either copied recursively into a same-named subdirectory or passed to
        // copyFile, which replaces an existing target file. Entries that are neither a directory
        // nor a file are skipped.
        for (int i = 0; i < fileList.length; i++) {
            // 文件夹
            if (new File(sourcePath + File.separator + fileList[i])
                    .isDirectory()) {
                copyDir(sourcePath + File.separator + fileList[i], newPath + File.separator + fileList[i]);
            }
            // 文件
            if (new File(sourcePath + File.separator + fileList[i]).isFile()) {
                copyFile(sourcePath + File.separator + fileList[i], newPath + File.separator + fileList[i]);
            }
        }
    }

    /**
     * 复制某目录下所有文件到指定目录（根据指定文件屏蔽）
     *
     * @param notAllowCopyFile 复制时需要屏蔽的文件
     */
    public static void copyDirAndIgnore(String sourcePath, String newPath,
                                        String notAllowCopyFile) throws IOException {
        // 递归实现
        File sfile = new File(sourcePath);
        // Same early return as copyDir when the source is missing.
        if (!sfile.exists()) {
            return;
        }
        String[] fileList = sfile.list();
        File dir = new File(newPath);
        // 目标文件夹是否存在，不存在则新建
        if (!new File(newPath).exists()) {
            // Unlike copyDir this uses mkdir, which creates only the last level, so the parent of
            // newPath must already exist.
            dir.mkdir();
        }
        for (int i = 0; i < fileList.length; i++) {
            // The test is a substring match on the whole source path, not an exact name. With
            // notAllowCopyFile "log", both "log.txt" and "catalog" are skipped, and so is every
            // entry if sourcePath itself contains "log". Only direct children are filtered;
            // subdirectories go through copyDir, which copies everything beneath them.
            if ((sourcePath + File.separator + fileList[i]).contains(notAllowCopyFile)) {
                continue;
            }
            // 文件夹
            if (new File(sourcePath + File.separator + fileList[i])
                    .isDirectory()) {
                copyDir(sourcePath + File.separator + fileList[i], newPath + File.separator + fileList[i]);
            }
            // 文件
            if (new File(sourcePath + File.separator + fileList[i]).isFile()) {
                copyFile(sourcePath + File.separator + fileList[i], newPath + File.separator + fileList[i]);
            }
        }
    }

    /**
     * Android 快速复制文件
     */
    public static void copyFile(String source, String dest) throws IOException {
        // The source is opened first, so a missing source throws FileNotFoundException before the
        // target is touched.
        FileInputStream fi = new FileInputStream(new File(source));
        File destFile = new File(dest);
        if (!destFile.exists()) {
            destFile.createNewFile();
        } else {
			// The deleted target is created again, empty, when the output stream below opens it,
			// so the target ends up holding only the source bytes.
			delete(dest);// 如果存在文件就删除
        }

        FileOutputStream fo = new FileOutputStream(destFile);
        FileChannel in = fi.getChannel();// 得到对应的文件通道
        FileChannel out = fo.getChannel();// 得到对应的文件通道
        in.transferTo(0, in.size(), out);// 连接两个通道，并且从in通道读取，然后写入out通道
        fi.close();
        fo.close();
        in.close();
        out.close();
    }


    /**
     * Copies a file one byte per read and write call with no buffering. FileOutputStream creates
     * or truncates the target, so its parent directory must already exist.
     */
    public static void copyImage(String oldPath, String newPath) throws IOException {
        FileInputStream in = new FileInputStream(oldPath);
        FileOutputStream out = new FileOutputStream(newPath);
        int bytes = 0;
        // 按字节拷贝
        while ((bytes = in.read()) != -1) {
            out.write(bytes);
        }
        out.close();
        in.close();
    }

    /**
     * Unlike copyFile, missing parent directories of dest are created first, and an existing
     * target is truncated by FileOutputStream instead of being deleted.
     */
    public static void copyQuickFile(String source, String dest) throws Exception {
        InputStream im = new FileInputStream(new File(source));// 这是我们拿到的输入流
        File destFile = new File(dest);
        if (destFile.getParent() != null && !(new File(destFile.getParent())).exists()) {
            (new File(destFile.getParent())).mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        OutputStream om = new FileOutputStream(destFile);
        InputStream in = new BufferedInputStream(im);
        OutputStream out = new BufferedOutputStream(om);
        int len = 0;
        // Copies in 10240-byte chunks, and each write takes only the len bytes just read: a
        // 25000-byte file goes as 10240, 10240 and 4520.
        byte[] buffer = new byte[10240];
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Closing the buffered output stream flushes its buffer, so the last chunk may reach the
        // file only here.
        in.close();
        out.close();
    }

    /**
     * 删除文件，可以是文件或文件夹
     *
     * @param fileName 要删除的文件名
     * @return 删除成功返回true，否则返回false
     */
    public static boolean delete(String fileName) {
        // A missing path gives false. A regular file goes to deleteFile, and anything else, such
        // as a directory, goes to deleteDirectory.
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(fileName);
        } else {
            return deleteDirectory(fileName);
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileName 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        // All three tests must pass, so a directory path gives false and nothing is deleted.
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        return file.exists() && file.isFile() && file.delete();
    }


    /**
     * 删除文件夹以及目录下的文件
     *
     * @param dirPath 被删除文件夹的文件路径
     * @return 文件夹删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            // The added separator does not change which directory File resolves to.
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A path that names a file rather than a directory gives false and is left alone.
            return false;
        }
        // flag starts true, so an empty directory skips the loop and is deleted directly.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed depth-first. The first failure stops the loop and leaves the later
        // children and the directory in place, while anything already deleted stays deleted.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * Decodes the whole file as UTF-8 in 1024-char chunks and keeps line breaks. Any failure,
     * including a missing file, returns null, while an empty file returns "".
     */
    public static String ReadFile(String path) {
        StringBuilder stringBuilder = new StringBuilder("");
        try {
            InputStreamReader isr = new InputStreamReader(new FileInputStream(path), "UTF-8");
            char[] input = new char[1024];
            int len = 0;
            while ((len = isr.read(input)) != -1) {
                String str = new String(input, 0, len);
                stringBuilder.append(str);
            }
            String result = stringBuilder.toString();
            isr.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 利用Printwriter/FileWriter向文件中写入内容
     *
     * @param filename 文件路径
     * @param content  写入的内容
     * @param append   设置是否为向文件追加内容
     */
    public static String fileLinesWrite(String filename, String content,
                                        boolean append) {
        FileWriter fw;
        // op stays "write" when the file already existed; the caller gets null when creating or
        // opening the file failed.
        String op = "write";
        try {
            File file = new File(filename);
            // Missing parent directories are created first so that createNewFile below can
            // succeed.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                // A newly created file is opened without append, so "append" only takes effect for
                // existing files; the return value tells "create" from "write".
                file.createNewFile();
                fw = new FileWriter(file);
                op = "create";
            } else {
                fw = new FileWriter(file, append);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Opening failed above returns null, so fw is open here.
        PrintWriter pw = new PrintWriter(fw);
        // println adds the platform line separator, so appending "a" and then "b" leaves them on
        // separate lines.
        pw.println(content);
        pw.flush();
        // Errors while closing are only printed; op is still returned as if the write went
        // through.
        try {
            fw.flush();
            pw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return op;
    }

    /**
     * Always overwrites: FileOutputStream is opened without append, so any earlier content is
     * replaced.
     */
    public static void writeInFile(String filepath, String content) {
        File file = new File(filepath);
        if (!file.exists()) {
            try {
                // A creation failure is only printed, and the method goes on to try opening the
                // file anyway.
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        String[] contents = new String[2];
        // content is split at its midpoint and the halves are written in order, so the file holds
        // exactly content. "abcde" gives len 2, so "ab" is written and then "cde"; an empty string
        // writes two empty halves.
        int len = content.length() / 2;
        contents[0] = content.substring(0, len);
        contents[1] = content.substring(len);
        try {
            FileOutputStream outStream = new FileOutputStream(filepath);
            // Text is encoded as UTF-8 through a 10240-char buffer, and each half is flushed
            // before the next.
            OutputStreamWriter write = new OutputStreamWriter(outStream, "UTF-8");
            BufferedWriter writeLines = new BufferedWriter(write, 10240);
            for (int i = 0; i < 2; i++) {
                writeLines.write(contents[i]);
                writeLines.flush();
            }
            writeLines.close();
            write.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }


    public static String readInFile(String filepath) {
        // A missing file gives null, which is distinct from the "" returned for an empty file.
        if (!getFileExist(filepath)) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        try {
            //使用流BufferedReader读取文本到变量
            BufferedReader bfr = new BufferedReader(new FileReader(filepath));
            String line = null;
            // readLine strips line terminators and none are added back, so "a\nb" reads as "ab".
            // FileReader uses the platform default charset, unlike ReadFile, which uses UTF-8.
            while ((line = bfr.readLine()) != null) {
                content.append(line);
            }
            bfr.close();
        } catch (Exception e) {
            // On a read error the text read so far is returned, not null.
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获得文件编码
     */
    public static String codeString(String fileName) throws Exception {
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(
                fileName));
        // Combines the first two bytes big-endian: a file starting EF BB gives (0xEF << 8) + 0xBB
        // = 0xefbb. Past the end read returns -1, so an empty file gives (-1 << 8) + -1 = -257,
        // which falls to the default.
        int p = (bin.read() << 8) + bin.read();
        bin.close();

        String code = null;

        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            // A file without one of the three byte-order marks is reported as GBK, and that
            // includes plain ASCII and UTF-8 written without a BOM.
            default:
                code = "GBK";
        }

        return code;
    }

    public static String copyAssetsFile(Context context, String assetsFileName, String path) {
        try {
            // A missing asset throws IOException here. It is logged below and the method returns
            // null without creating anything.
            InputStream is = context.getAssets().open(assetsFileName);

            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent of path must already
                // exist.
                file.mkdir();
            }
            // The copy keeps the asset's name, so an asset name with a folder part such as
            // "a/b.txt" needs path/a to exist already.
            File outFile = new File(path + File.separator + assetsFileName);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies in 1024-byte chunks until read stops returning data; FileOutputStream
            // truncates an existing outFile first.
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            is.close();
            fos.close();

            Uri uri = null;
            try {
                // From API 24 a content URI comes from FileProvider, and older releases use a
                // plain file URI. If the provider does not cover this path, getUriForFile throws
                // IllegalArgumentException, which is only logged, so the copy still counts as
                // done.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, "com.brilalix.app.fileprovider", outFile);
                } else {
                    uri = Uri.fromFile(outFile);
                }
            } catch (IllegalArgumentException e) {
                FLogger.e(e.getMessage());
            }
            // Asks the media scanner to index the new file. No MIME type and no completion
            // callback are passed.
            MediaScannerConnection.scanFile(context,new String[]{outFile.getAbsolutePath()}, null,null);
            // The real path of the copy; the URI's path is the provider's virtual one.
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            FLogger.e(assetsFileName + " not exists" + "or write err");
        } catch (Exception e) {
            // Any other exception is logged as well, and both failure paths end in the null return
            // below.
            FLogger.e(assetsFileName + " copy err " + e);
        }
        return null;
    }
}
