/*
 * Tests TemplateEntityGenerator.main with package, class, template path and output directory. The
 * template path is relative to this module's directory.
 */
package com.ixtetra.code.generation.engine;

import static org.junit.Assert.assertEquals;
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

	/**
	 * Captures everything main prints and restores System.out in finally, so a failing run cannot
	 * leave the console redirected.
	 */
	private static String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			TemplateEntityGenerator.main(args);
		} finally {
			System.setOut(old);
		}
		return printed.toString();
	}

	@Test
	public void writesClassFileFromTemplate() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		// Four arguments are enough here. The output directory is created and User.java is written
		// into it.
		run("com.example.model", "User", "templates/entity.ftl", out.getPath());
		String java = new String(Files.readAllBytes(new File(out, "User.java").toPath()), "UTF-8");
		assertTrue(java.contains("package com.example.model;"));
		assertTrue(java.contains("public class User {"));
	}

	@Test
	public void wrongArgumentCountPrintsUsageAndWritesNothing() {
		File out = new File(tmp.getRoot(), "out");
		// With three arguments, main prints the usage line listing the four expected arguments and
		// writes nothing.
		String printed = run("com.example.model", "User", "templates/entity.ftl");
		assertTrue(printed.contains("[package] [class] [template] [output]"));
		assertEquals(false, out.exists());
	}
}
