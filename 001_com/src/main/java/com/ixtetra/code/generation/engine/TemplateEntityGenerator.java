package com.ixtetra.code.generation.engine;

import java.io.File;
import java.util.Map;

/**
 * 基于模板的实体代码生成器
 * 编译时未能解析freemarker依赖，各方法均抛出Error
 */
public class TemplateEntityGenerator {
	private static File javaFile;

	/**
	 * Always throws Error, so no instance can be created. Error is not caught by catch
	 * (Exception).
	 */
	public TemplateEntityGenerator() {
		throw new Error("Unresolved compilation problems: \n\tThe import freemarker cannot be resolved\n\tThe import freemarker cannot be resolved\n\tThe import freemarker cannot be resolved\n\tThe import freemarker cannot be resolved\n\tConfiguration cannot be resolved to a type\n\tConfiguration cannot be resolved to a type\n\tDefaultObjectWrapper cannot be resolved to a type\n\tTemplate cannot be resolved to a type\n\tTemplateException cannot be resolved to a type\n");
	}

	/** 
	* <p>Title: main</p> 
	* @param args
	*/
	public static void main(String[] args) {
		// Always throws Error.
		throw new Error("Unresolved compilation problems: \n\tConfiguration cannot be resolved to a type\n\tConfiguration cannot be resolved to a type\n\tDefaultObjectWrapper cannot be resolved to a type\n\tTemplate cannot be resolved to a type\n\tTemplateException cannot be resolved to a type\n");
	}
	
	/**
	 * Always throws Error.
	 */
	private static Map<String,Object> CreateDataModel(String packageName,String className,String tableName,String author)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	

	/**
	 * Always throws Error.
	 */
	private static File toJavaFilename(File directory, String packageName,
			String className, String type) {
		throw new Error("Unresolved compilation problem: \n");
	}
	

}
