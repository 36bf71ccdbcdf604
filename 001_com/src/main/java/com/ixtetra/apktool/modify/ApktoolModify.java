/*
 * Rewrites a YAML text file in place, by default apktool.yml in the working directory. It drops
 * the doNotCompress: line and list-item lines, but keeps any line that contains "- 1". main picks
 * the path and calls readTxtFile, which reads every line as GBK, collects the kept lines into one
 * string, closes the reader and then overwrites the same file with that string.
 */
package com.ixtetra.apktool.modify;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/** 
* <p>Title: 修改apktool.yml</p> 
* <p>Description: 去掉doNotCompress以及其下的  - 字段（含"- 1"的行保留）</p>
*/
public class ApktoolModify {
	
	/** 
	* <p>Title: readTxtFile</p> 
	* <p>Description: 读取并改写文件</p> 
	* @param filePath 被读取的文件路径
	*/
	public static void readTxtFile(String filePath) {
	    try {
	            // Read and written back as GBK, whatever the platform charset.
	            String encoding = "GBK";
	            // Each kept line gets a single '\n', so CRLF input is written back with LF
	            // endings.
	            String result = new String();
	            File file = new File(filePath);
	            if (file.isFile() && file.exists()) { // 判断文件是否存在
	                InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
	                BufferedReader bufferedReader = new BufferedReader(read);
	                String lineTxt = null;
	                while((lineTxt = bufferedReader.readLine()) != null){
	                	// This check runs first, so "  - 1" survives even though it also contains
	                	// "- ". Lines such as "  - arsc" or "doNotCompress:" fall to the next
	                	// branch and are dropped, wherever in the file they appear.
	                	if (lineTxt.contains("- 1")) {
	                		result += lineTxt + '\n';
	                	}else if (lineTxt.contains("doNotCompress:") || lineTxt.contains("- ")){
	                		//doNotCompress: 及其列表项去掉
						}else{
							result += lineTxt + '\n';
						}
	                }
	                read.close();
	                
	                // Opening the output stream truncates the file, so this step runs only after
	                // the whole content has been read into result.
	                BufferedWriter output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), encoding));      
	                output.write(result);
	                output.close();
	                
	        }else{
	            System.out.println("\u93c2\u56e6\u6b22\u6d93\u5d85\u74e8\u9366\ufffd");
	        }
	    } catch (Exception e) {
	        System.out.println("\u93c2\u56e6\u6b22\u6dc7\ue1bd\u657c\u5bee\u509a\u7236");
	        System.out.println(e.getStackTrace());
	    	e.printStackTrace();
	    }
	}
	
	/** 
	* <p>Title: main</p> 
	* @param argv 获取文件路径
	*/
	public static void main(String[] argv) {
		String filePath = "apktool.yml";
		if (argv.length > 0) {
			filePath = argv[0];
		}
	    readTxtFile(filePath);
	}
}
