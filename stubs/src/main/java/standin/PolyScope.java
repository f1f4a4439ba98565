// Stands in for PolyScope, the robot's teach-pendant software, which is not rebuilt here: starts an
// OSGi framework whose system bundle exports the URCap API stand-in, starts the plug-in's bundle
// (the first argument) and shows the program node that its service makes, as PolyScope does. A
// password dialog stands in for the on-screen keyboard; the locale is the JVM's default locale.
package standin;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PolyScope<C extends ProgramNodeContribution, V extends SwingProgramNodeView<C>> implements ContributionProvider<C> {

	private static final String API_PACKAGES = "com.ur.urcap.api.contribution,com.ur.urcap.api.contribution.program,"
			+ "com.ur.urcap.api.contribution.program.swing,com.ur.urcap.api.domain,com.ur.urcap.api.domain.data,"
			+ "com.ur.urcap.api.domain.robot,com.ur.urcap.api.domain.script,com.ur.urcap.api.domain.system,"
			+ "com.ur.urcap.api.domain.undoredo,com.ur.urcap.api.domain.userinteraction,"
			+ "com.ur.urcap.api.domain.userinteraction.keyboard";

	private final SwingProgramNodeService<C, V> service;
	private final StandInPolyScope api = new StandInPolyScope(Locale.getDefault(), new PasswordKeyboard());
	private final List<C> nodes = new ArrayList<C>();
	private final DefaultListModel<String> titles = new DefaultListModel<String>();
	private final JList<String> program = new JList<String>(titles);
	private final JPanel nodePanel = new JPanel();
	private V view;
	private C selected;

	private PolyScope(SwingProgramNodeService<C, V> service) {
		this.service = service;
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, API_PACKAGES);
		config.put(Constants.FRAMEWORK_STORAGE, new File(System.getProperty("java.io.tmpdir"), "polyscope-stand-in").getPath());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		context.installBundle(new File(args[0]).toURI().toString()).start();
		// getServiceReference picks a single reference, so only one registered node service gets a
		// button, whereas PolyScope offers the nodes of every installed URCap.
		final SwingProgramNodeService<?, ?> service = context.getService(context.getServiceReference(SwingProgramNodeService.class));
		SwingUtilities.invokeLater(() -> show(service));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void show(SwingProgramNodeService service) {
		new PolyScope(service).show();
	}

	public C get() {
		return selected;
	}

	private void show() {
		// An empty configuration: the service can set nothing here, unlike PolyScope's, which
		// takes settings such as whether children are allowed.
		service.configureContribution(new ContributionConfiguration() {
		});
		view = service.createView(api);
		view.buildUI(nodePanel, this);
		nodePanel.setVisible(false);
		program.setFixedCellWidth(200);

		JButton insert = new JButton(service.getTitle(Locale.getDefault()));
		insert.addActionListener(e -> {
			// Each node gets a fresh in-memory map model that is dropped on exit, whereas
			// PolyScope keeps node data with the saved program.
			nodes.add(service.createNode(api, view, new MapDataModel(), new CreationContext() {
			}));
			titles.addElement(nodes.get(nodes.size() - 1).getTitle());
			program.setSelectedIndex(nodes.size() - 1);
		});
		program.addListSelectionListener(e -> {
			if (e.getValueIsAdjusting() || program.getSelectedIndex() < 0) {
				return;
			}
			if (selected != null) {
				selected.closeView();
			}
			selected = nodes.get(program.getSelectedIndex());
			selected.openView();
			nodePanel.setVisible(true);
		});

		JPanel programPanel = new JPanel(new BorderLayout());
		programPanel.add(new JScrollPane(program));
		programPanel.add(insert, BorderLayout.SOUTH);
		JFrame frame = new JFrame("PolyScope stand-in");
		frame.add(programPanel, BorderLayout.WEST);
		frame.add(nodePanel);
		frame.setSize(1024, 768);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	private static class PasswordKeyboard implements KeyboardInputFactory, KeyboardTextInput {

		public KeyboardTextInput createPasswordKeyboardInput() {
			return this;
		}

		public void show(JTextField textField, KeyboardInputCallback<String> callback) {
			JPasswordField password = new JPasswordField();
			if (JOptionPane.showConfirmDialog(textField, password, "Password", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
				callback.onOk(new String(password.getPassword()));
			}
		}
	}
}
