/*
 * Checks that TemplateEntityGenerator.main, given five arguments ending in an extension, writes
 * the class file under that extension.
 */
package com.ixtetra.code.generation.engine;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateEntityGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesFileWithGivenExtension() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		PrintStream old = System.out;
		// Console output is discarded, and the real stream is restored in finally even if main
		// throws.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		try {
			TemplateEntityGenerator.main(new String[] { "com.example.model", "User", "../003_engine/templates/entity.ftl", out.getPath(), ".java" });
		} finally {
			System.setOut(old);
		}
		// The ".java" argument plus class name "User" gives the file name User.java in the output
		// directory.
		String java = new String(Files.readAllBytes(new File(out, "User.java").toPath()), "UTF-8");
		assertTrue(java.contains("package com.example.model;"));
		assertTrue(java.contains("public class User {"));
	}
}
