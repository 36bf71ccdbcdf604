/*
 * Rewrites a YAML-style text file in place: it reads every line as GBK, drops the doNotCompress
 * key and list-style lines, and writes what remains back to the same path in GBK. main supplies
 * the path.
 */
package com.ixtetra.apktool.modify;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ApktoolModify {

	/**
	* 读取文件，去掉 doNotCompress 列表项（保留含 "- 1" 的行）后写回原文件
	* @param filePath 文件所在路径
	*/
	public static void readTxtFile(String filePath) {
		try {
			String encoding = "GBK";
			String buffer = new String();
			File file = new File(filePath);
			//判断文件是否存在
			if (file.isFile() && file.exists()) {
				InputStreamReader read = new InputStreamReader(
				new FileInputStream(file), encoding);//考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// The "- 1" test runs first, so a line such as "  - 1" is kept even though it
					// also contains "- ". Any other line containing "- " is dropped.
					if(lineTxt.contains("- 1")){
						buffer +=  lineTxt + "\n";
					}else if(lineTxt.contains("doNotCompress:") || lineTxt.contains("- ")){
						// 跳过 doNotCompress 及其列表项
					}else {
						// readLine strips line endings and each kept line gets "\n", so CRLF
						// endings come out as LF.
						buffer += lineTxt + "\n";
					}
				}

				// Everything is buffered and the reader closed before the FileOutputStream opens,
				// because opening it truncates the same file.
				read.close();
				
				
				BufferedWriter output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), encoding));
				output.write(buffer);
				output.close();
				
			} else {
			System.out.println("文件不存在");
			}
		} catch (Exception e) {
			System.out.println("文件修改异常");
			System.out.println(e.getStackTrace());
			e.printStackTrace();
		}
	}
	
	public static void main(String [] argv) {
		// The default is resolved against the working directory.
		String apktoolYmlPath = "apktool.yml";
		
		if(argv.length > 0)
		{
			apktoolYmlPath = argv[0];
		}
		
		
		readTxtFile(apktoolYmlPath);
	}
	
}
