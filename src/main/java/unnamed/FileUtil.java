package unnamed;

import java.io.File;

public class FileUtil {

    /**
     * Shared across all calls and never reset, so a later call can return the result of an earlier
     * one.
     */
    public static boolean deleteSucceeded = false;

    /**
     * 删除文件，文件夹则递归删除其内容后再删除自身
     * 返回最近一次记录的删除结果
     */
    public static boolean deleteFile(File file) {
        try {
            // A plain file sets the flag to true whatever delete() returns.
            if (file.isFile()) {
                file.delete();
                deleteSucceeded = true;
            } else if (file.isDirectory()) {
                // listFiles() can return null, which throws here and is caught below.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            deleteSucceeded = false;
            e.printStackTrace();
            Logger.debug("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }

        return deleteSucceeded;
    }
}
