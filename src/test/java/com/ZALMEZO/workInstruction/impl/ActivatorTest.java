/*
 * Starts a bare Felix framework in a temporary storage folder, runs the activator against its
 * system bundle context and checks that the registered node service reports the id
 * OHworkInstruction.
 */
package com.ZALMEZO.workInstruction.impl;

import static org.junit.Assert.assertEquals;

import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import java.util.Collections;

import org.apache.felix.framework.FrameworkFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class ActivatorTest {

	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Test
	public void startRegistersTheNodeService() throws Exception {
		Framework framework = new FrameworkFactory().newFramework(Collections.singletonMap(Constants.FRAMEWORK_STORAGE, storage.getRoot().getPath()));
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			new Activator().start(context);
			SwingProgramNodeService<?, ?> service = context.getService(context.getServiceReference(SwingProgramNodeService.class));
			assertEquals("OHworkInstruction", service.getId());
		} finally {
			// waitForStop(0) waits without a time limit, so shutdown has finished before the rule
			// deletes the storage folder.
			framework.stop();
			framework.waitForStop(0);
		}
	}
}
