/*
 * On bundle start, registers one new node service under the SwingProgramNodeService interface
 * without properties; stop is empty, as OSGi unregisters a stopping bundle's services itself.
 */
package com.ZALMEZO.workInstruction.impl;

import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) throws Exception {
		context.registerService(SwingProgramNodeService.class, new workInstructionProgramNodeService(), null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	}
}
