/*
 * A mutable bean that carries package, class name, a constructors flag, table name and author for
 * templates to read through getters. The string fields stay null and the flag false until set.
 */
package com.ixtetra.code.generation.engine;

/**
 * <p>Title: 模板实体</p>
 * <p>Description: 模板数据模型中的entity，模板通过getter读取各字段</p>
 */
public class TemplateEntity {
	private String javaPackage;
	private String className;
	private boolean constructors;
	private String tableName;
	private String author;

	public String getJavaPackage() {
		return javaPackage;
	}

	public void setJavaPackage(String javaPackage) {
		this.javaPackage = javaPackage;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * A boolean uses the is prefix, which bean-style property lookup accepts in place of get.
	 */
	public boolean isConstructors() {
		return constructors;
	}

	public void setConstructors(boolean constructors) {
		this.constructors = constructors;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
