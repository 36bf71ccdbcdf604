/*
 * Copies changed files from a source tree into an update folder by comparing each file's MD5 with
 * the one saved by the previous run. main loads the old relative-path-to-MD5 map into readMD5 and
 * hands the destination root to deleteDir. showDirectory then walks the source recursively,
 * appends every file's new record to writeMD5, and copies each file whose hash is new or different
 * while keeping the subdirectory layout. Finally writeMD5 is written over the MD5 file, so it
 * becomes the baseline for the next run. Because this state is static and shared, readMD5 must be
 * loaded before the walk and writeMD5 written only after it.
 */
package com.rennefen.update;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * <p>Title: 增量更新</p>
 * <p>Description: 尽量简洁</p>
 */
public class IncrementalUpdate {

	/**
     * 写到文件准备记录新MD5的StringBuilder
     */
	private static StringBuilder writeMD5 = new StringBuilder();
	/**
     * 已有的Map<String, String>，记录上一次更新结束之后的目录文件MD5值
     */
	private static HashMap<String, String> readMD5 = new HashMap<String, String>();
	/**
     * 来源根目录，例如"C:\\student"
     */
    private static String incrementalPath = "E:\\aaaa\\res\\android\\action";
    /**
     * 更新包要复制到目标根目录，例如"D:\\teacher"
     */
    private static String incrementalEndPath = "E:\\aaaa\\client_build_android\\Publish\\Android\\SDK\\tools\\incrementalupdate\\res";
    /**
     * 记录上一次更新结束之后的目录文件MD5值的文件，每次开始读文件，每次结束写文件
     */
    private static String md5Path = "E:\\aaaa\\client_build_android\\Publish\\Android\\SDK\\tools\\incrementalupdate\\md5.txt";
    
    /** 
     * <p>Title: main</p> 
     * <p>Description: 启动时候在args里面传递根目录和目标目录参数</p> 
     * @param args    0:来源根目录，1:更新包要复制到目标根目录，2:记录上一次更新结束之后的目录文件MD5值的文件，每次开始读文件，每次结束写文件
     */
    public static void main(String[] args) {
        // Needs at least three arguments, otherwise an ArrayIndexOutOfBoundsException is thrown.
        // All three replace the defaults above. The source root is normalized, so a trailing
        // separator does not change the keys or the copy paths.
        incrementalPath = new File(args[0]).getAbsolutePath();
        // An empty destination path still records hashes but turns off copying, through the check
        // in showDirectory.
        incrementalEndPath  = args[1];
        md5Path = args[2];
        
        try {
            // If this throws, readMD5 keeps its empty initial map and every file counts as
            // changed.
            readMD5 = FileOperation.readTxtFile(new File(md5Path));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        File fileEnd = new File(incrementalEndPath);
        FileOperation.deleteDir(fileEnd);
        File file = new File(incrementalPath);
        showDirectory(file);
        try {
            FileOperation.writeTxtFile(writeMD5.toString(), new File(md5Path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        System.out.println("增量更新完毕");
    }
    
    /** 
     * <p>Title: MatchMD5</p> 
     * <p>Description: 增量更新时用来比较MD5有无变化</p> 
     * @param file 来源文件path
     * @param md5 md5
     * @return 无变化返回true
     */
    private static boolean MatchMD5(String file, String md5) {
        // Returns false both for a file with no previous record, such as a new file, and for a
        // file whose hash differs.
        if (readMD5.containsKey(file)) {
            if (md5.equals(readMD5.get(file))) {
                return true;
            }
        }
        return false;
    }
    
    /** 
     * <p>Title: showDirectory</p> 
     * <p>Description: 比较两个根目录的md5</p>  
     * @param file 来源文件夹
     */
    public static void showDirectory(File file) {
        // Hidden files and folders are skipped, so they are neither recorded nor copied.
        FileFilter ff = new FileFilter() {
			
			public boolean accept(File pathname) {
				if (pathname.isHidden()) {
					return false;
				}
				return true;
			}
		};
        
        //只要一个一个文件进行比较就行了。  
        //如果是文件夹，继续递归调用本方法，如果是文件，进行比较。
        
        //拿到file目录下的所有文件  
        File[] files = file.listFiles(ff);
        // file must be a listable directory; listFiles returns null otherwise and this loop throws
        // NullPointerException.
        for (File child : files) {
            if (child.isDirectory()) {
                showDirectory(child);
            } else {
                String relativePath = child.getAbsolutePath().replace(incrementalPath, "");
                String NewMD5 = GetMD5(child.getAbsolutePath());
                String record = relativePath + " " + NewMD5;
                writeMD5.append(record);//记录md5信息最后写回原始文件
                writeMD5.append("\r\n");
                //多做一步比较判断有无变化
                if (null != incrementalEndPath && !incrementalEndPath.isEmpty() && !MatchMD5(relativePath, NewMD5)) {
                    //有更新，拷贝到目标目录下
                    String Path = incrementalEndPath + child.getParent().replace(incrementalPath, "");
                    // record was just appended, so lastIndexOf finds it at the end of writeMD5 if
                    // the copy fails.
                    try {
                        FileOperation.createDir(Path);
                        FileOperation.copyFile(child.getAbsolutePath(), Path + File.separator + child.getName());
                    } catch (Exception e) {
                        // 复制失败时去掉刚记录的md5，下次仍视为有更新
                        writeMD5.delete(writeMD5.lastIndexOf(record), writeMD5.length());
                        e.printStackTrace();
                    }
                    // Printed whether or not the copy succeeded.
                    System.out.println("有更新：" + record);
                }
            }
        }
    }
    
    /** 
     * <p>Title: GetMD5</p> 
     * <p>Description: 计算文件的MD5</p> 
     * @param path 文件路径
     * @return MD5，出错时返回空字符串
     */
    @SuppressWarnings("resource")
	private static String GetMD5(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer, 0, buffer.length)) != -1) {
                md.update(buffer, 0, length);
            }
            fis.close();
            
            // The digest is read as a positive number, so leading zero bytes are dropped and the
            // hex string can be shorter than 32 characters. Every run formats it the same way, so
            // comparisons still agree.
            BigInteger bigInt = new BigInteger(1, md.digest());
            return bigInt.toString(16);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
