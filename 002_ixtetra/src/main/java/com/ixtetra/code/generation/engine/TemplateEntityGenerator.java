/*
 * Generates one output file from a FreeMarker template. main splits the template path into a
 * loading directory and a template name. CreateDataModel builds a model holding a TemplateEntity
 * and, as a side effect, sets the static javaFile target. The template is then rendered into that
 * file and rendered again to standard output.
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
 * 模版
 * Freemarker
 * 
 */
public class TemplateEntityGenerator {
	private static File javaFile = null;

	public static void main(String[] args) {
		// Exactly five arguments are required; otherwise usage is printed and nothing is
		// generated.
		if (args.length != 5) {
			System.out.println("参数错误：[package] [class] [template] [output] [extension]  length=" + args.length);

			return;
		}

		// --------------------------接收参数-----------------------------------
		String packagename = args[0];
		String classname = args[1];
		String templatepath = args[2];
		String outputpath = args[3];
		String extension = args[4];

		// -----------------------正常处理程序---------------------------------------
		templatepath = templatepath.replace('\\', '/');
		String[] templatepaths = templatepath.split("/");
		String templatename = templatepaths[templatepaths.length - 1];
		String templatedir = templatepath.substring(0, templatepath.length() - templatename.length());

		Configuration cfg = new Configuration();
		try {
			cfg.setDirectoryForTemplateLoading(new File(templatedir)); // 模版路径
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			Template template = cfg.getTemplate(templatename); // 模版名称

			// ===============执行生成操作====================
			Map<String, Object> root = CreateDataModel(packagename, classname, outputpath, extension);

			if (javaFile != null) {
				Writer javaWriter = new FileWriter(javaFile);
				try {
					template.process(root, javaWriter);
					javaWriter.flush();

					System.out.println("gencode path:" + javaFile.getCanonicalPath());
				} finally {
					javaWriter.close();
				}
			}
			// ===============执行生成操作 end====================

			Writer out = new OutputStreamWriter(System.out, "UTF-8");
			template.process(root, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}

	private static Map<String, Object> CreateDataModel(String packagename, String classname, String outputpath, String extension) {
		Map<String, Object> root = new HashMap<String, Object>();

		TemplateEntity entity = new TemplateEntity();
		entity.setJavaPackage(packagename);
		entity.setClassName(classname);
		entity.setConstructors(false);

		File outDirFile = new File(outputpath);
		if (!outDirFile.exists()) {
			// mkdir creates only the last directory level.
			outDirFile.mkdir();
		}
		javaFile = toJavaFilename(outDirFile, entity.getJavaPackage(), entity.getClassName(), extension);

		root.put("entity", entity);

		return root;
	}

	private static File toJavaFilename(File outDirFile, String javaPackage, String javaClassName, String extension) {
		File packagePath = new File(outDirFile.getPath());
		// The name is the class name plus the extension with nothing added between them, so "out",
		// "User" and ".java" give out/User.java.
		File file = new File(packagePath, javaClassName + extension);
		if (!packagePath.exists()) {
			packagePath.mkdirs();
		}
		return file;
	}
}
