/*
 * Generates one source file from a FreeMarker template, driven by seven command-line arguments.
 * main splits the template path into a loading directory and a file name, and builds a model whose
 * single key "entity" holds the package, class, table and author. It writes the rendered output to
 * className + type under the output directory, then renders the same model again to standard
 * output in UTF-8.
 */
package com.ixtetra.code.generation.engine;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于模板的实体代码生成器
 */
public class TemplateEntityGenerator {
	private static File javaFile;

	/** 
	* <p>Title: main</p> 
	* @param args
	*/
	@SuppressWarnings("deprecation")
	public static void main(String[] args) {
		if (args.length != 7) {
			System.out.println("参数错误：[package] [class] [template] [output] [type] [table] [author]  length=" + args.length);
			return;
		}
		String packageName = args[0];
		String className = args[1];
		String templatePath = args[2].replace('\\', '/');
		String outputPath = args[3];
		String type = args[4];
		String tableName = args[5];
		String author = args[6];

		// For "tpl/java/Entity.ftl" the name is "Entity.ftl" and the directory is "tpl/java/".
		// Backslashes were turned into slashes above, so Windows paths split the same way.
		String[] templatePaths = templatePath.split("/");
		String templateName = templatePaths[templatePaths.length - 1];
		String templateDir = templatePath.substring(0, templatePath.length() - templateName.length());

		Configuration cfg = new Configuration();
		try {
			cfg.setDirectoryForTemplateLoading(new File(templateDir)); // 模版路径
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			Template template = cfg.getTemplate(templateName); // 模版名称

			Map<String, Object> root = CreateDataModel(packageName, className, tableName, author);
			javaFile = toJavaFilename(new File(outputPath), packageName, className, type);

			// FileWriter uses the platform default charset, unlike the UTF-8 console copy below.
			Writer javaWriter = new FileWriter(javaFile);
			try {
				template.process(root, javaWriter);
				javaWriter.flush();
				System.out.println("gencode path:" + javaFile.getCanonicalPath());
			} finally {
				javaWriter.close();
			}

			Writer out = new OutputStreamWriter(System.out, "UTF-8");
			template.process(root, out);
			out.flush();
			// Closing this writer also closes System.out.
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建数据模型，entity为模板实体
	 */
	private static Map<String,Object> CreateDataModel(String packageName,String className,String tableName,String author)
	{
		Map<String, Object> root = new HashMap<String, Object>();
		TemplateEntity entity = new TemplateEntity();
		entity.setJavaPackage(packageName);
		entity.setClassName(className);
		entity.setTableName(tableName);
		entity.setAuthor(author);
		root.put("entity", entity);
		return root;
	}
	

	/**
	 * 输出目录下的 类名 + 类型 文件，目录不存在时创建
	 */
	private static File toJavaFilename(File directory, String packageName,
			String className, String type) {
		if (!directory.exists()) {
			directory.mkdirs();
		}
		// type is appended as is, so it must include the dot: "User" and ".java" give "User.java".
		return new File(directory, className + type);
	}
	

}
