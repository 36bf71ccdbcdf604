/*
 * Static helpers for an incremental update: they parse an MD5 record into a path-to-hash map,
 * write text to a file, delete a directory tree, create directories and copy files. The class
 * holds no state, and the methods do not depend on each other. Every method that opens a stream
 * closes it in a finally block, so an IOException reaches the caller without leaving a file open.
 */
package com.rennefen.update;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * <p>Title: 文件操作</p>
 * <p>Description: 增量更新用到的读写、复制、建删目录</p>
 */
public class FileOperation {

	/** 
	* <p>Title: readTxtFile</p> 
	* <p>Description: 读取MD5记录，每行为"相对路径 md5"，路径可含空格，md5取最后一个空格之后</p> 
	* @param file MD5记录文件
	* @return 相对路径到md5的Map
	*/
	public static HashMap<String, String> readTxtFile(File file) throws IOException {
		HashMap<String, String> map = new HashMap<String, String>();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				// The split is at the last space so that paths may contain spaces: "sub/b c.txt
				// abc" gives key "sub/b c.txt" and value "abc". A line with no space, including an
				// empty one, is skipped. A repeated path keeps the later hash.
				int index = line.lastIndexOf(' ');
				if (index >= 0) {
					map.put(line.substring(0, index), line.substring(index + 1));
				}
			}
		} finally {
			reader.close();
		}
		return map;
	}

	/** 
	* <p>Title: writeTxtFile</p> 
	* <p>Description: 把文本写入文件</p> 
	* @param content 文本
	* @param file 目标文件
	*/
	public static void writeTxtFile(String content, File file) throws IOException {
		// FileWriter truncates an existing file and encodes with the platform default charset.
		FileWriter writer = new FileWriter(file);
		try {
			writer.write(content);
		} finally {
			writer.close();
		}
	}

	/** 
	* <p>Title: deleteDir</p> 
	* <p>Description: 删除目录及其下所有文件</p> 
	* @param dir 目录
	*/
	public static void deleteDir(File dir) {
		// listFiles returns null for a plain file, which ends the recursion. Children go first
		// because delete fails on a non-empty directory. The delete results are ignored, so a
		// failure goes unreported.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		dir.delete();
	}

	/** 
	* <p>Title: createDir</p> 
	* <p>Description: 创建目录（含上级目录）</p> 
	* @param path 目录路径
	*/
	public static void createDir(String path) {
		// mkdirs also creates missing parents. Its false result, such as for a directory that
		// already exists, is ignored.
		new File(path).mkdirs();
	}

	/** 
	* <p>Title: copyFile</p> 
	* <p>Description: 复制文件</p> 
	* @param from 来源文件路径
	* @param to 目标文件路径
	*/
	public static void copyFile(String from, String to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			// The output is opened inside the input's try, so the input is still closed if the
			// target cannot be created.
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[1024];
				int length = -1;
				// Only length bytes are written, because the last read may be partial: 2500 bytes
				// arrive as 1024, 1024 and 452.
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
