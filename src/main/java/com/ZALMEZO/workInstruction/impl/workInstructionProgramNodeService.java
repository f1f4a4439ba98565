/*
 * Registers the work-instruction program node with the robot's Swing program-node framework. It
 * supplies a fixed id and title, builds a view from the view API provider, and builds a
 * contribution bound to that view and the node's data model. configureContribution is left empty,
 * so the framework's default configuration applies.
 */
package com.ZALMEZO.workInstruction.impl;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

public class workInstructionProgramNodeService implements SwingProgramNodeService<workInstructionProgramNodeContribution, workInstructionProgramNodeView>{

	@Override
    public String getId() {
        return "OHworkInstruction";
    }

    @Override
    public void configureContribution(ContributionConfiguration configuration) {
    }
    
    @Override
    public String getTitle(Locale locale) {
        // The same title is returned for every locale, because the locale argument is not used.
        return "OH-Instruction";
    }

    @Override
    public workInstructionProgramNodeView createView(ViewAPIProvider apiProvider) {
    	
    	return new workInstructionProgramNodeView(apiProvider);
    }

    @Override
    public workInstructionProgramNodeContribution createNode(ProgramAPIProvider apiProvider, workInstructionProgramNodeView view, DataModel model, CreationContext context) {
    	return new workInstructionProgramNodeContribution(apiProvider, view, model);
    }
	
}
