/*
 * Command-line generator that renders a FreeMarker template into a Java source file, given a
 * package, a class name, a template path and an output directory. It builds a data model with one
 * entity, writes the rendered text to ClassName.java in the output directory, then renders it
 * again to standard output.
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

public class TemplateEntityGenerator {

	/**
	 * Set as a side effect of CreateDataModel, so main may read it only after that call.
	 */
	private static File javaFile = null;
	
	@SuppressWarnings("deprecation")
	public static void main(String[] args) {
		// Exactly four arguments are required, in the order package, class, template, output.
		if (args.length != 4) {
			System.out
					.println("参数错误：[package] [class] [template] [output] "
							+ " length=" + args.length);
			return;
		}
		String packagename = args[0];
		String classname = args[1];
		String templatepath = args[2];
		String outputpath = args[3];
		// Separators are normalized so the path splits the same on any OS, e.g. "tpl\\entity.ftl"
		// gives name "entity.ftl" and directory "tpl/"; a bare name gives an empty directory.
		templatepath = templatepath.replace('\\', '/');
		String[] templatepaths = templatepath.split("/");
		String templatename = templatepaths[templatepaths.length - 1];
		String templatedir = templatepath.substring(0,
				templatepath.length() - templatename.length());
		// Configuration 用于读取Freemarker配置
		Configuration cfg = new Configuration();
		try {
			// 设置要解析的模板所在的目录
			cfg.setDirectoryForTemplateLoading(new File(templatedir));
			// 设置包装器，并将对象包装为数据模型
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			// 获取模板
			Template template = cfg.getTemplate(templatename);
			// 创建数据模型
			Map<String, Object> root = CreateDataModel(packagename, classname,
					outputpath);
			// 将合并后的数据和模板写入到指定文件中
			if (javaFile != null) {
				Writer javaWriter = new FileWriter(javaFile);
				try {
					template.process(root, javaWriter);
					javaWriter.flush();
					System.out.println("gencode path:"+javaFile.getCanonicalPath());
				} finally {
					javaWriter.close();
				}
			}
			// A second rendering of the same model goes to the console; closing this writer also
			// closes System.out.
			Writer out = new OutputStreamWriter(System.out);
			template.process(root, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Besides returning the model with the entity under the key "entity", this assigns javaFile
	 * and may create the output directory.
	 */
	private static Map<String, Object> CreateDataModel(String packagename,String classname,String outputpath) {
		// 创建Map
		Map<String, Object> root = new HashMap<String, Object>();
		TemplateEntity entity = new TemplateEntity();
		entity.setJavaPackage(packagename);
		entity.setClassName(classname);
		entity.setConstructors(false);
		File outDirFile = new File(outputpath);
		if(!outDirFile.exists()){
			outDirFile.mkdir();
		}
		// The target is the output directory plus ClassName.java, e.g. output "gen" and class
		// "User" give gen/User.java.
		javaFile = toJavaFilename(outDirFile, entity.getJavaPackage(),entity.getClassName());
		// 将模板对象放入到root的Map中。
		root.put("entity", entity);
		return root;
	}

	/**
	 * 创建Java文件对象
	 * 
	 * @param outDirFile
	 *            java文件存放路径
	 * @param javaPackage
	 *            java文件的包
	 * @param javaClassName
	 *            java文件的类名
	 * @return 输出目录下的 类名.java 文件
	 */
	private static File toJavaFilename(File outDirFile, String javaPackage,
			String javaClassName) {
		// 路径
		File packagePath = new File(outDirFile.getPath());
		// 文件名：类名 + .java
		File file = new File(packagePath, javaClassName + ".java");
		// mkdirs creates any missing parent directories before the file is written.
		if (!packagePath.exists()) {
			packagePath.mkdirs();
		}
		return file;
	}
}
