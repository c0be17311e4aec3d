/*
 * Deletes a file, or deletes a directory after first deleting everything inside it, one level at a
 * time. The outcome is stored in a shared static flag, and the method also returns that flag.
 */
package unnamed;

import java.io.File;

public class FileUtil {

    /**
     * The result of the last delete() in the latest call.
     */
    public static boolean deleteSucceeded = false;

    /**
     * 删除文件，文件夹则递归删除其内容后再删除自身
     * 返回是否删除成功
     */
    public static boolean deleteFile(File file) {
        deleteSucceeded = false;
        try {
            // A path that is neither a file nor a directory, such as one that does not exist,
            // leaves the result false.
            if (file.isFile()) {
                deleteSucceeded = file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                // Only this last delete sets the result, because each nested call overwrites the
                // flag; a directory that still has contents makes this delete return false.
                deleteSucceeded = file.delete();
            }
        } catch (Exception e) {
            deleteSucceeded = false;
            e.printStackTrace();
            Logger.debug("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }

        return deleteSucceeded;
    }
}
