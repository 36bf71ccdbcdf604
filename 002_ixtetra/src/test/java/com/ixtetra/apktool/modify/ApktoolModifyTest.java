/*
 * Runs ApktoolModify.main on a temporary apktool.yml and compares the rewritten file with the
 * expected text.
 */
package com.ixtetra.apktool.modify;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApktoolModifyTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void dropsDoNotCompressListKeepsOtherLines() throws Exception {
		File yml = tmp.newFile("apktool.yml");
		Files.write(yml.toPath(), "version: 2.4.1\ndoNotCompress:\n- resources.arsc\n- png\nusesFramework:\n  ids:\n  - 1\n".getBytes("UTF-8"));
		ApktoolModify.main(new String[] { yml.getPath() });
		// Only the doNotCompress block goes. Indented list items under other keys, such as
		// usesFramework ids, are kept.
		assertEquals("version: 2.4.1\nusesFramework:\n  ids:\n  - 1\n", new String(Files.readAllBytes(yml.toPath()), "UTF-8"));
	}
}
