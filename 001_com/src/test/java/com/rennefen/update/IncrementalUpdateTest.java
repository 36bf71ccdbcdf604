/*
 * Tests IncrementalUpdate.main, which takes source directory, target directory and MD5 record
 * file. Each run leaves in the target only the files that are new or changed since the recorded
 * hashes.
 */
package com.rennefen.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IncrementalUpdateTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates parent directories first, so nested paths like "sub/b c.txt" can be written in one
	 * call.
	 */
	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Collects relative paths of regular files into a sorted set, so the result compares equal
	 * regardless of walk order.
	 */
	private static Set<String> files(File root) throws IOException {
		try (Stream<Path> walk = Files.walk(root.toPath())) {
			return walk.filter(Files::isRegularFile).map(p -> root.toPath().relativize(p).toString())
					.collect(Collectors.toCollection(TreeSet::new));
		}
	}

	@Test
	public void copiesOnlyChangedAndNewFiles() throws Exception {
		File src = tmp.newFolder("src");
		File target = new File(tmp.getRoot(), "target");
		File md5 = new File(tmp.getRoot(), "md5.txt");
		write(new File(src, "a.txt"), "a");
		write(new File(src, "sub/b c.txt"), "b");
		write(new File(src, ".hidden"), "h");
		String[] args = { src.getAbsolutePath(), target.getAbsolutePath(), md5.getAbsolutePath() };

		IncrementalUpdate.main(args);
		// .hidden is not copied. The path with a space survives, which relies on the record being
		// split at the last space.
		assertEquals(new TreeSet<String>(Arrays.asList("a.txt", "sub/b c.txt")), files(target));
		assertTrue(md5.isFile());

		write(new File(src, "sub/b c.txt"), "bb");
		write(new File(src, "new.txt"), "n");
		IncrementalUpdate.main(args);
		// a.txt is unchanged and therefore absent: the target keeps no file from earlier runs. The
		// changed b and the new file are both present.
		assertEquals(new TreeSet<String>(Arrays.asList("new.txt", "sub/b c.txt")), files(target));
		assertEquals("bb", new String(Files.readAllBytes(new File(target, "sub/b c.txt").toPath()), "UTF-8"));
	}

	@Test
	public void failedCopyIsCopiedOnNextRun() throws Exception {
		File src = tmp.newFolder("src2");
		File blocker = tmp.newFile("blocker");
		File target = new File(tmp.getRoot(), "target2");
		File md5 = new File(tmp.getRoot(), "md5-2.txt");
		write(new File(src, "c.txt"), "c");

		// The target lies under a plain file, so the copy fails.
		IncrementalUpdate.main(new String[] { src.getAbsolutePath(), new File(blocker, "t").getAbsolutePath(), md5.getAbsolutePath() });
		// A trailing separator on the source root keeps the same layout.
		IncrementalUpdate.main(new String[] { src.getAbsolutePath() + File.separator, target.getAbsolutePath(), md5.getAbsolutePath() });
		// c.txt arrives even though the same record file was used by the failed run.
		assertEquals(new TreeSet<String>(Arrays.asList("c.txt")), files(target));
	}
}
