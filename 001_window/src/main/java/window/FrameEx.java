/*
 * Builds a Swing frame whose title, close behavior, size, look and feel, position and component
 * tree come from XML files under the Config directory, found through the runtime class name. The
 * default constructor loads the frame properties and then walks the components XML recursively. It
 * instantiates each declared container or part by reflection, applies layouts, fonts and a
 * background, and records every created object in an ObjectNode tree rooted at the frame. Callers
 * can later search that tree by name or name prefix, and can reach the named radio button groups
 * and the status bar that construction keeps. The overridden pack applies look and feel,
 * decoration and position. Window and component listeners track one modal sub-frame and pass
 * resize notifications to registered listeners once the frame has been shown.
 */
package window;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import window.components.ComponentEx;
import window.components.ScrollPaneBase;
import window.components.StatusBarBase;
import window.components.TableBase;
import window.components.TableRowHeaderRenderer;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.ComponentConstant;
import window.components.common.ComponentConstant.ComponentList;
import window.components.common.WindowResizedEvent;
import window.components.common.WindowResizedListener;

import yks.common.dataID.StringInteger;
import yks.common.file.Loader;
import yks.common.list.ObjectNode;

/*
 * 共通ウィンドウクラス
 *
 * CloseOperation
 * exit.on.close <-- 全ウィンドウを閉じる(JFrame.EXIT_ON_CLOSE)
 * nothing <-- 何もしない(JFrame.DO_NOTHING_ON_CLOSE)
 * hide <-- 非表示(JFrame.HIDE_ON_CLOSE)
 * dispose.on.close <-- このウィンドウを閉じる(JFrame.DISPOSE_ON_CLOSE)
 *
 * Look & Feel
 * 未定義 --> 変更しない
 * parent --> 変更しない
 * それ以外 --> 指定されたクラス名のLook & Feelを設定
 *
 * Position
 * screen.center <-- 中央
 * location.platform <-- プラットフォームの最適位置
 * screen.top --> 画面上端に配置し、幅を画面幅に合わせる
 *
 */

public class FrameEx extends JFrame
		implements WindowListener, WindowFocusListener,
			ComponentListener, ChangeListener {

	private static final long serialVersionUID = -2664277150789870804L;

	/**
	 * The logger name is fixed, so subclasses log under this same category rather than under their
	 * own class name.
	 */
	private Logger logger = Logger.getLogger("window.FrameEx");

	/**
	 * 各種プロパティ<br>
	 */
	protected FrameProperties FV_Property;

	/**
	 * Frame内のコンポーネントリスト<br>
	 */
	private ObjectNode Components;

	/**
	 * BottonGroupリスト<br>
	 */
	private HashMap<String, ButtonGroup> rbtnGroupList = new HashMap<String, ButtonGroup>();

	/**
	 * FlowLayoutalign文字列<br>
	 */
	protected static ArrayList<StringInteger> FlowLayoutAlign;

	/**
	 * オーナーフレーム<br>
	 */
	private FrameEx ownerFrame = null;

	/**
	 * このフレーム名(自信の保持属性名と合わせる必要有り)<br>
	 */
	private String myName;

	/**
	 * 表示完了Flug<br>
	 */
	private boolean isWindowShown = false;

	/**
	 * ステータスバー<br>
	 */
	private StatusBarBase statusBar = null;

	/**
	 * サブウィンドウ<br>
	 */
	private FrameEx subFrame = null;

	/**
	 * モーダルFlug<br>
	 */
	private boolean isModal = false;

	/**
	 * 設定ファイルディレクトリ名<br>
	 */
	public static final String configPath = "Config";

	/**
	 * リサイズイベントリスナー<br>
	 */
	private Vector<WindowResizedListener> windowResizedListeners = new Vector<WindowResizedListener>();

	/**
	 * コンポーネント検索ワークエリア<br>
	 */
	private Vector<Object> listWork = null;


	/******************************************************************************/
	/**
	 * デフォルト コンストラクター
	 *
	 */
	public FrameEx() {

		super();
		// Fills the static FlowLayout alignment table before any layout is built; makeFlowLayout
		// looks align names up in it, and only this constructor fills it.
		myInit();

		// When property loading reports failure, the frame is left with no title, close operation,
		// component tree, listeners or preferred size.
		if (readPropertyFile() == false) {
			return;
		}

		setTitle(FV_Property.getWindowTitle());
		closeOperation(FV_Property.getCloseOperation());
		// The configured name becomes the Swing component name only when present; myName is also
		// the label used by the component event handlers and the sub-frame log lines.
		myName = FV_Property.getName();
		if (myName != null) {setName(myName);}

		// The tree root holds the frame itself, so every created container and part hangs below
		// it; name searches never match the root because a JFrame is not a JComponent.
		Components = new ObjectNode(this);
		// A null root means no components XML was loaded; the frame then keeps an empty tree but
		// still gets its listeners and size.
		Node root = readComponentInfo();
		if (root != null) {
			makeComponents(root, Components);
			if (logger.isInfoEnabled() == true) {
				logger.info("Componennt List");
				ComponentList(Components, "	");
			}
		}

		// Registers this frame as its own window, focus and component listener; the modal handling
		// and the resize notifications below depend on these registrations.
		setEvenetLinteners();

		// Without a configured preferred size, pack computes the size from the components' own
		// preferred sizes.
		Dimension size = FV_Property.getFramePreferredSize();
		if (size != null) {setPreferredSize(size);}

	}

	/**
	 * オーナーウィンドウ設定
	 *
	 * @param owner オーナーウィンドウ
	 */
	public void setOwnerFrame(FrameEx owner) {
		// showSubFrame sets this on the child so that the child's windowClosing can ask this owner
		// to close it.
		ownerFrame = owner;
	}

	/**
	 * オーナーウィンドウ取得
	 *
	 * @return オーナーウィンドウ
	 */
	public FrameEx getOwnerFrame() {
		return ownerFrame;
	}

	/******************************************************************************/
	/**
	 * 初期設定
	 */
	private void myInit() {

		// FlowLayoutAlign文字列リスト
		FlowLayoutAlign = new ArrayList<StringInteger>();
		// Rebuilt on every default construction and shared by all instances through the static
		// field; each constant becomes a StringInteger whose key is matched against the align
		// attribute.
		for (String entry : ComponentConstant.FloawLayoutAlignment) {
			FlowLayoutAlign.add(new StringInteger(entry));
		}
	}

	/**
	 * プロパティファイル読み込み
	 *
	 * @return true return is always
	 */
	private boolean readPropertyFile() {

		// The path mirrors the runtime class name; for example, a subclass app.MainFrame reads
		// Config/app/MainFrame.xml.
		String XMLname = getPropertyFileName() + ".xml";
		if (XMLname == null) {return false;}
		FV_Property = new FrameProperties();
		FV_Property.doLoadProperttFile(configPath + "/" + XMLname);
		return true;
	}
	/**
	 * プロパティファイル名取得<br>
	 *
	 * @return プロパティファイル名
	 */
	protected String getPropertyFileName() {
		// Subclasses may override this to rename their config files. Because the superclass
		// constructor calls it, an override runs before the subclass's own field initializers, and
		// it also moves the components file.
		return getClass().getName().replace('.', '/');
	}

	/******************************************************************************/

	public FrameEx(FrameProperties property) {
		super();
		// Uses ready-made properties and builds no component tree. Components stays null, so
		// getComponent and getComponentList return null, and the title and name are not taken from
		// the properties.
		FV_Property = property;

		setEvenetLinteners();

		closeOperation(FV_Property.getCloseOperation());

		Dimension size = FV_Property.getFramePreferredSize();
		if (size != null) {setPreferredSize(size);}
	}

	/******************************************************************************/

	public FrameEx(FrameProperties property, boolean list) {
		super();

		FV_Property = property;

		if (list) {
			// Prints the installed look-and-feel details to standard output before the rest of the
			// setup; this constructor does not fill FlowLayoutAlign.
			doList();
		}

		setEvenetLinteners();

		closeOperation(FV_Property.getCloseOperation());

		Dimension size = FV_Property.getFramePreferredSize();
		if (size != null) {setPreferredSize(size);}
	}


	/******************************************************************************/
	private void setEvenetLinteners() {

		addWindowListener(this);
		addWindowFocusListener(this);
		// The component listener feeds componentShown and componentResized, which drive
		// fireWindowResized.
		addComponentListener(this);

	}

	/******************************************************************************/
	/*
	 * WindowConstants
	 * DO_NOTHING_ON_CLOSE == 0
	 * HIDE_ON_CLOSE == 1
	 * DISPOSE_ON_CLOSE == 2
	 * JFrame -> EXIT_ON_CLOSE
	 */
	private void closeOperation(String closeOperation) {

		// A null value keeps JFrame's own default close operation, HIDE_ON_CLOSE.
		if (closeOperation == null) {return;}

		if (closeOperation.equals("exit.on.close") == true) {
			super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		} else if (closeOperation.equals("nothing") == true) {
			super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		} else if (closeOperation.equals("hide") == true) {
			super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		} else if (closeOperation.equals("dispose.on.close") == true) {
			super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		} else {
			// An unknown value is only reported on standard error, and the close operation already
			// in effect stays.
			System.err.println("check window.close.operation (" + closeOperation + ")");
		}
	}

	/******************************************************************************/
	/**
	 * Look And Feel 切り替え<br>
	 *
	 * @param className
	 */
	protected void setLookAndFeel(String className) {

		if (className == null) {return;}
		// contains tests whether className is a substring of "parent", so "parent" and fragments
		// such as "par" both leave the current look and feel unchanged.
		if ("parent".contains(className)) {return;}

		try {
			// UIManager.setLookAndFeel switches the look and feel for the whole application, not
			// only this frame; pack then calls updateComponentTreeUI to apply it here. On any of
			// the caught failures the previous look and feel remains.
			UIManager.setLookAndFeel(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

	/******************************************************************************/
	private void doList() {

		// インストールされたLook&Feelの情報取得
		UIManager.LookAndFeelInfo[] LFI = UIManager.getInstalledLookAndFeels();
		// Diagnostic output only; nothing is changed.
		System.out.println("L&F Installed num -> " + LFI.length);
		for (int idx = 0; idx < LFI.length; idx ++) {
			System.out.println("	name -> " + LFI[idx].getName() +
					" , class -> " + LFI[idx].getClassName());
		}
		// OSに応じたLook&Feelのクラス名
		System.out.println("Native System L&F Class Name -> " + UIManager.getSystemLookAndFeelClassName());
		// デフォルトのLook&Feelのクラス名
		LookAndFeel lf = UIManager.getLookAndFeel();
		System.out.println("default L&F Name -> " + lf.getName() + " (" + lf.getDescription() + ")");
	}

	/******************************************************************************/
	/**
	 * 表示前の最終サイズの確定
	 *
	 */
	public void rePack() {
		// Packs without reapplying look and feel, decoration or position, so it can run after the
		// frame is displayable, when setUndecorated would be rejected.
		super.pack();
	}

	/**
	 * Order matters. Look and feel is set and pushed through the component tree before super.pack,
	 * so preferred sizes are measured with the new UI. setUndecorated is permitted only while the
	 * frame is not displayable, which super.pack ends. A second pack on a still-displayable frame
	 * with the title bar property set therefore throws IllegalComponentStateException, and rePack
	 * exists for that case.
	 */
	@Override
	public void pack() {

		// ■ look and feel ■
		setLookAndFeel(FV_Property.getLookAndFeel());

		// ■ look and feel をコンポーネントに反映
		SwingUtilities.updateComponentTreeUI( this );

		// ■ title bar
		setWindowTitleBar(FV_Property.getTitleBarVisible());

		super.pack();

		// ■表示位置指定
		String pos = FV_Property.getFramePosition();
		// Without a position property, the frame keeps whatever location it already has.
		if (pos == null) {return;}

		if ("screen.center".equals(pos) == true) {
			// A null argument centers the frame on the screen.
			super.setLocationRelativeTo(null);
		} else if ("location.platform".equals(pos) == true) {
			// The platform-chosen location is applied when the frame is next made visible.
			super.setLocationByPlatform(true);
		} else if ("screen.top".equals(pos) == true) {
			super.setLocation(0, 0);
			// The frame is pinned to the top-left corner and stretched to the full screen width,
			// keeping the height pack computed; for example, a packed 400x300 frame on a
			// 1920-pixel-wide screen becomes 1920x300.
			super.setSize(getToolkit().getScreenSize().width, super.getHeight());
		} else {
			// An unknown position is only reported, and the location from the default applies.
			System.err.println("check window.position property (" + pos + ")");
		}

	}

	/******************************************************************************/
	/**
	 * タイトルバー表示変更<br>
	 *
	 * @param visible "false":非表示
	 *                それ以外:表示
	 */
	private void setWindowTitleBar(String visible) {

		// A null value leaves the decoration unchanged.
		if (visible == null) {return;}

		boolean undecorated = false;
		// Compared case-insensitively, so "FALSE" or "False" hides the title bar, and any other
		// text, such as "no", shows it.
		if (visible.toLowerCase().equals("false")) {
			undecorated = true;
		}
		setUndecorated(undecorated);
	}

	/******************************************************************************/
	/* WindowListener */
	/******************************************************************************/

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	/**
	 * Only a modal sub-frame with an owner notifies that owner, which stops tracking it, hides and
	 * disposes it, and raises itself. A modeless sub-frame closes through its own close operation
	 * alone.
	 */
	@Override
	public void windowClosing(WindowEvent e) {

		if (ownerFrame != null) {
			if (isModal == true) {
				ownerFrame.closeSubFrame(this, true);
			}
		}
	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowIconified(WindowEvent e) {

	}

	@Override
	public void windowOpened(WindowEvent e) {

	}

	@Override
	public void windowGainedFocus(WindowEvent e) {

	}

	/**
	 * モーダル指定時はフォーカスを失っても前面に戻す<br>
	 */
	@Override
	public void windowLostFocus(WindowEvent e) {

		// Raising the frame on every focus loss keeps a modal sub-frame above the others. Input to
		// other windows is not blocked, because a JFrame has no modality.
		if (isModal == true) {
			toFront();
		}
	}

	/******************************************************************************/
	/**
	 * コンポーネント設定ファイルより、設定記述を読み込む<br>
	 *
	 * @return 設定記述ノード
	 */
	private Node readComponentInfo() {

		// For example, app.MainFrame reads Config/app/MainFrameComponents.xml; the name follows
		// getPropertyFileName, so an override moves this file too.
		String name = configPath + "/" + getPropertyFileName() + "Components" + ".xml";
		if (logger.isInfoEnabled() == true) {
			logger.info("read components property file.\n	file name : " + name + "");
		}
		return Loader.loadDocumentFile(name);
	}

	/**
	 * コンポーネントを生成する<br>
	 *
	 * @param rootNode  設定記述ノード
	 * @param compList  バインドオブジェクトリスト
	 */
	private void makeComponents(Node rootNode, ObjectNode compList) {

		ObjectNode parentComp = compList;
		// The node's object serves as the Swing container for everything created at this level; at
		// the top it is the frame itself.
		Container container = (Container)parentComp.getObject();

		// Walks rootNode and every following sibling, not only children; text and comment nodes
		// have other names and fall through every branch.
		for (Node nd = rootNode; nd != null; nd = nd.getNextSibling()) {

			String nn = nd.getNodeName();
			if (logger.isDebugEnabled() == true) {
				logger.debug("child node name   : " + nn);
			}
			if ("components".equals(nn) == true) {
				// A components element configures the current container: its layout, a font with
				// no parent to inherit from, and the frame's content-pane background. It then
				// descends with the same tree node, so its children attach directly under it.
				makeLayout(nd, container);
				setContainerFont(nd, null, container);
				setBackground(nd);

				makeComponents(nd.getFirstChild(), compList);
			} else
			if ("container".equals(nn) == true) {
				// The new container is built with the current container as its parent.
				Container newCont = makeContainer(nd, container);
				// 生成できないコンテナは、その配下ごと作らない
				if (newCont == null) {continue;}
				makeLayout(nd, newCont);
				// The new container inherits the parent's font unless it declares its own.
				setContainerFont(nd, container, newCont);

				// The new container becomes a child tree node, and the level below attaches under
				// it.
				ObjectNode addCmp = parentComp.addChild(newCont);
				makeComponents(nd.getFirstChild(), addCmp);

			} else
			if ("parts".equals(nn) == true) {

				JComponent cmp = makeParts(nd, container);
				// Runs before the null check because setChildNode copes with a null part, as for
				// struts or failed builds, by only logging.
				setChildNode(cmp, nd.getFirstChild());
				if (cmp != null) {
					parentComp.addChild(cmp);
					if (cmp instanceof Runnable) {
						// A part that implements Runnable gets a new thread started immediately,
						// during construction and before the frame is packed or shown; no
						// reference to the thread is kept.
						new Thread((Runnable)cmp).start();
						if (logger.isInfoEnabled() == true) {
							logger.info("	" + cmp.getName() + " started ((thread))");
						}
					}
				}
			} else
			if ("rbtngrp".equals(nn) == true) {

				// Registers a named group only; any nested content of the element is not read.
				makeButtonGroup(nd);
			}
		}
	}

	private void setChildNode(JComponent cmp, Node node) {

		// Only the first child node is passed on, and only to parts implementing ComponentEx;
		// other parts just log.
		if (node == null) {return;}

		if (cmp instanceof ComponentEx) {
			ComponentEx cmpEx = (ComponentEx)cmp;
			cmpEx.setXMLTagData(node);
		} else
		if (cmp == null) {
			if (logger.isTraceEnabled() == true) {
				logger.trace("no component");
			}
		} else {
			if (logger.isInfoEnabled() == true) {
				logger.info(cmp.getClass().getName() + " not implement ComponentEx ...");
			}
		}
	}

	/**
	 * コンポーネント名リスト表示<br>
	 *
	 * @param cmp コンポーネント
	 * @param tab 前倒インデントスペース
	 */
	private void ComponentList(ObjectNode cmp, String tab) {

		// Logs one line per node, indented one tab deeper per level: the node, then its subtree,
		// then each following sibling with its own subtree.
		if (cmp == null) {return;}

		logger.info(tab + editComponentName(cmp.getObject()));
		if (cmp.hasChild() == true) {
			ComponentList(cmp.getFirstChild(), tab + "	");
		}
		while ((cmp = cmp.getNextSibling()) != null) {
			logger.info(tab + editComponentName(cmp.getObject()));
			if (cmp.hasChild() == true) {
				ComponentList(cmp.getFirstChild(), tab + "	");
			}
		}
	}

	private String editComponentName(Object cmp) {

		// For example, a JButton named "ok" logs as "ok(javax.swing.JButton)", while the frame or
		// an unnamed object logs only its class name.
		String className = cmp.getClass().getName();
		String name = null;

		if (cmp instanceof JComponent) {
			name = ((JComponent)cmp).getName();
		}
		if (name == null) {
			return className;
		}

		return name + "(" + className + ")";
	}

	/**
	 * レイアウト生成<br>
	 *
	 * @param info      レイアウト属性
	 * @param container コンポーネントのコンテナ
	 */
	private void makeLayout(Node info, Container container) {

		NamedNodeMap attr = info.getAttributes();
		// The layout attribute selects the layout; when it is missing, the container keeps the
		// layout it already has.
		Node node = attr.getNamedItem("layout");

		if (node == null) {
			if (logger.isInfoEnabled() == true) {
				logger.info("	no layout");
			}
			return;
		}
		String type = node.getNodeValue();
		if (logger.isInfoEnabled() == true) {
			logger.info("■layout name       : " + type);
		}

		if ("BorderLayout".equals(type) == true) {
			container.setLayout(makeBorderLayout(attr));

			if (logger.isInfoEnabled() == true) {
				logger.info("	BorderLayout set to " +
						container.getClass().getName());
			}
		} else
		if ("BoxLayout".equals(type) == true) {
			// BoxLayout is installed inside makeBoxLayout because its constructor needs the target
			// container.
			makeBoxLayout(attr, container);
		} else
		if ("GridLayout".equals(type) == true) {
			container.setLayout(makeGridLayout(attr, container));

			if (logger.isInfoEnabled() == true) {
				logger.info("	GridLayout set to " +
						container.getClass().getName());
			}
		} else
		if ("FlowLayout".equals(type) == true) {
			container.setLayout(makeFlowLayout(attr, container));
			if (logger.isInfoEnabled() == true) {
				logger.info("	FlowLayout set to " +
						container.getClass().getName());
			}
		} else
		if ("null".equals(type) == true) {
			// With a null layout, children are placed only by their own bounds.
			container.setLayout(null);
			if (logger.isInfoEnabled() == true) {
				logger.info("	set Null Layout");
			}
		} else
		if ("default".equals(type) == true) {
			// "default" keeps the container's existing layout and only logs.
			if (logger.isInfoEnabled() == true) {
				logger.info("	set default Layout");
			}
		} else {
			// An unsupported name is logged, and the container's layout is left unchanged.
			logger.error("Layout type(" + type + ") not suport ...");
		}
	}

	private BorderLayout makeBorderLayout(NamedNodeMap attr) {

		// Gaps default to 0, and an unparsable value keeps 0; for example, hgap="5" vgap="x"
		// yields BorderLayout(5, 0).
		int hgap = 0;
		Node node = attr.getNamedItem("hgap");
		if (node != null) {
			hgap = getString2int(node.getNodeValue(), hgap);
		}

		int vgap = 0;
		node = attr.getNamedItem("vgap");
		if (node != null) {
			vgap = getString2int(node.getNodeValue(), vgap);
		}

		if (logger.isInfoEnabled() == true) {
			logger.info("	new BorderLayout(" + hgap + ", " + vgap + ")");
		}

		return new BorderLayout(hgap, vgap);
	}

	private void makeBoxLayout(NamedNodeMap attr, Container container) {
		String axis = null;

		Node node = attr.getNamedItem("axis");
		if (node != null) {
			axis = node.getNodeValue();
		}
		if (axis == null) {
			// A missing axis defaults to X, left to right; only the exact strings X and Y are
			// accepted.
			axis = "X";
			logger.info("no axis. set to " + axis);
		}

		if (logger.isInfoEnabled() == true) {
			logger.info("new BoxLayout(" + axis + "_AXIS)");
		}

		if ("X".equals(axis) == true) {
			container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
		} else
		if ("Y".equals(axis) == true) {
			container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		} else {
			// Any other axis is logged, and the container's layout is left unchanged.
			logger.error("BoxLayout Axis(" + axis + ") error");
			return;
		}

		if (logger.isInfoEnabled() == true) {
			logger.info("BoxLayout set to " + container.getClass().getName());
		}
	}

	private GridLayout makeGridLayout(NamedNodeMap attr, Container container) {
		// Rows and columns default to 1 and gaps to 0. Because a nonzero row count overrides the
		// column count in GridLayout, an element with no attributes lines its children up in one
		// row, one column per child.
		int rows = 1;
		Node node = attr.getNamedItem("rows");
		if (node != null) {
			rows = getString2int(node.getNodeValue(), rows);
		}

		int cols = 1;
		node = attr.getNamedItem("cols");
		if (node != null) {
			cols = getString2int(node.getNodeValue(), cols);
		}

		int hgap = 0;
		node = attr.getNamedItem("hgap");
		if (node != null) {
			hgap = getString2int(node.getNodeValue(), hgap);
		}

		int vgap = 0;
		node  = attr.getNamedItem("vgap");
		if (node != null) {
			vgap = getString2int(node.getNodeValue(), vgap);
		}

		if (logger.isInfoEnabled() == true) {
			logger.info("	new GridLayout(" + rows + ", " + cols + ", " + hgap + ", " + vgap + ")");
		}

		// GridLayout throws IllegalArgumentException when rows and cols are both 0; this method
		// does not catch it.
		return new GridLayout(rows, cols, hgap, vgap);
	}

	private FlowLayout makeFlowLayout(NamedNodeMap attr, Container container) {
		int hgap = 0;
		Node node = attr.getNamedItem("hgap");
		if (node != null) {
			hgap = getString2int(node.getNodeValue(), hgap);
		}

		int vgap = 0;
		node  = attr.getNamedItem("vgap");
		if (node != null) {
			vgap = getString2int(node.getNodeValue(), vgap);
		}

		// Align defaults to CENTER; the attribute is trimmed before lookup, so surrounding spaces
		// are ignored.
		String str = "CENTER";
		node = attr.getNamedItem("align");
		if (node != null) {
			str = node.getNodeValue().trim();
		} else {
			if (logger.isInfoEnabled() == true) {
				logger.info("no align. seto to " + "CENTER");
			}
		}

		int align = getFlowLatoutAlignID(str);
		// A name not in FlowLayoutAlign comes back as -1; it is logged and replaced by
		// FlowLayout.CENTER.
		if (align < 0) {
			logger.error("	FlowLayout align Error (" + str + ")");
			align = FlowLayout.CENTER;
		}

		if (logger.isInfoEnabled() == true) {
			logger.info("new FlowLayout(" + str + ", " + hgap + ", " + vgap + ")");
		}

		return new FlowLayout(align, hgap, vgap);
	}

	private int getFlowLatoutAlignID(String str) {
		// A linear scan with exact, case-sensitive key comparison; the first match wins and -1
		// means not found. It depends on myInit having filled the static list.
		for (StringInteger si : FlowLayoutAlign) {
			if (si.key.equals(str) == true) {
				return si.id;
			}
		}
		return -1;
	}

	/**
	 * コンテナのフォントを設定.
	 * 　明記されなければ親のフォントをセット
	 *
	 * @param info  設定記述ノード
	 * @param pcont 親のコンテナ
	 * @param ccont 設定対象のコンテナ
	 */
	private void setContainerFont(Node info, Container pcont, Container ccont) {

		NamedNodeMap attr = info.getAttributes();

		// An explicit font attribute wins. If ComponentCommon.makeFont returns null for it, no
		// font is set and the parent's font is not used either.
		Node node = attr.getNamedItem("font");
		if (node != null) {
			String fontInfo = node.getNodeValue();
			Font font = ComponentCommon.makeFont(fontInfo);
			if (font != null) {
				ccont.setFont(font);
				if (logger.isDebugEnabled() == true) {
					logger.debug("	set font(" + fontInfo + ")");
				}
			}
		} else {
			// Without a font attribute, the parent's font is copied. At the top-level components
			// element pcont is null, so nothing is inherited.
			if (pcont != null) {
				Font pFont = pcont.getFont();
				if (pFont != null) {
					ccont.setFont(pFont);
					if (logger.isDebugEnabled() == true) {
						logger.debug("	Parent Container Font set to Container font.");
					}
				} else {
					if (logger.isDebugEnabled() == true) {
						logger.debug("	Container font not define.");
					}
				}
			} else {
				if (logger.isDebugEnabled() == true) {
					logger.debug("	no parent can not container font from parent");
				}
			}
		}
	}

	/**
	 * フレームの背景色を設定<br>
	 *
	 * @param info
	 */
	private void setBackground(Node info) {

		NamedNodeMap attr = info.getAttributes();

		Node node = attr.getNamedItem("bgcolor");

		if (node != null) {
			String colorCode = node.getNodeValue();
			// Integer.decode accepts decimal, 0x, 0X, # and leading-zero octal forms; for example,
			// "#336699" and "0x336699" both give opaque red 0x33, green 0x66, blue 0x99. A
			// malformed value throws NumberFormatException, which is not caught, and the color
			// always goes to the content pane.
			getContentPane().setBackground(new Color(Integer.decode(colorCode)));
		}
	}

	/**
	 * ボタングループ生成<br>
	 *
	 * @param info
	 */
	private void makeButtonGroup(Node info) {

		NamedNodeMap attr = info.getAttributes();

		// 名称取得
		Node node = attr.getNamedItem("name");

		if (node != null) {
			String name = node.getNodeValue();
			// The trimmed name is the key, so getRadioButtonGroup must be given the name without
			// spaces. A repeated name replaces the earlier group with a new, empty one.
			rbtnGroupList.put(name.trim(), new ButtonGroup());
			if (logger.isDebugEnabled() == true) {
				logger.debug("	new ButtonGroup(name:" + name.trim() + ")");
			}
		} else {
			logger.error("ButtonGroup の名称定義がない");
		}
	}

	/**
	 * パーツコンポーネント生成
	 *
	 * @param info
	 * @param pcont
	 */
	private JComponent makeParts(Node info, Container pcont) {

		NamedNodeMap attr = info.getAttributes();
		Node node = attr.getNamedItem("type");

		String type = node.getNodeValue();
		if (logger.isInfoEnabled() == true) {
			logger.info("□parts type        : " + type);
		}

		JComponent cmp = null;

		// コンポーネント生成

		if ("panel".equals(type) == true) {
			// Most types go through makePartsComponent with a ComponentList tag for
			// CommonAttribute; the two strut types are built directly.
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Panel);
		} 
		else if	("button".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Button);
		} 
		else if ("label".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Label);
		} 
		else if ("chkbox".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.CheckBox);
		} 
		else if ("rdnbtn".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.RadioButton);
		} 
		else if ("combo".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.ComboBox);
		} 
		else if ("fmttext".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.FormattedTextField);
		} 
		else if ("list".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.List);
		} 
		else if ("vwport".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Viewport);
		} 
		else if ("hstrut".equals(type) == true) {
			// Strut makers add the strut to the container themselves and return null, so struts
			// get no tree node and no nested XML.
			cmp = makeHorizontalStrut(attr, pcont);
		} 
		else if ("vstrut".equals(type) == true) {
			cmp = makeVerticalStrut(attr, pcont);
		} 
		else if ("progbar".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.ProgressBar);
		} 
		else if ("statusBar".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.StatusBar);
			if (cmp != null) {
				// Only the last status bar built is kept; setStatusBarString and
				// clearStatusBarString write to it. The cast requires the configured class to
				// extend StatusBarBase.
				statusBar = (StatusBarBase)cmp;
			}
		} 
		else if ("table".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Table);
			if (cmp != null) {
				// A table whose parent is a ScrollPaneBase gets a row-header list; in any other
				// parent the header is skipped and a line is logged.
				setTableRowHeader((TableBase)cmp, pcont);
			}
		} 
		else if ("scrollbar".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Scrollbar);
		} 
		else if ("slider".equals(type) == true) {
			cmp = makePartsComponent(attr, pcont,
					ComponentList.Slider);
		} 
		else {
			// An unsupported type logs an error and returns null, so the part is skipped.
			logger.error("Parts type(" + type + ") not suport ...");
		}
		return cmp;
	}

	private void setTableRowHeader(TableBase table, Container cont) {

		if (cont instanceof ScrollPaneBase) {
			TableRowHeaderRenderer renderer = table.getRowHeaderRenderer();
			// Tables without a row-header renderer get no header.
			if (renderer == null) {
				if (logger.isInfoEnabled() == true) {
					logger.info("	no row header");
				}
				return;
			}

			ListModel model = renderer.getRowHeaderModel();

			JList rowHeader = new JList(model);
			rowHeader.setOpaque(false);
			rowHeader.setFixedCellWidth(renderer.getRowHeaderWidth());
			// The header cell height equals the table row height, so each header cell lines up
			// with its row; with 20-pixel rows the cells are 20 pixels high and as wide as the
			// renderer requests.
			rowHeader.setFixedCellHeight(table.getRowHeight());
			rowHeader.setCellRenderer(renderer);
			((ScrollPaneBase)cont).setRowHeaderView(rowHeader);
		} else
		if (cont == null) {
			if (logger.isInfoEnabled() == true) {
				logger.info(table.getClass().getName() + " no container");
			}
		} else {
			if (logger.isInfoEnabled() == true) {
				logger.info(cont.getClass().getName() + " not extend " + ScrollPaneBase.class.getName());
			}
		}

	}
	/**
	 * パーツコンポーネント生成
	 *
	 * @param attr
	 * @param container
	 * @param type
	 */
	private JComponent makePartsComponent(NamedNodeMap attr, Container container,
			ComponentList type) {

		ComponentEx comp    = null;

		// 各コンポーネント属性を取得
		CommonAttribute af = new CommonAttribute(attr, type);

		// コンポーネント属性に定義されたクラスをローダに読み込み
		Object obj = 	loadComponentClass(af.clsName );
		// A class that cannot be loaded or instantiated yields null, and the part is skipped.
		if (obj == null) {return null;}

		// コンポーネント生成
		if (obj instanceof ComponentEx) {
			comp = (ComponentEx)obj;
			// setParent(this) comes first, then setComponentCommonAttr with the parent container;
			// this method itself never calls container.add.
			comp.setParent(this);
			comp.setComponentCommonAttr(af, container);
		} else {
			// For an object that is not a ComponentEx, an error is logged and comp stays null, so
			// null is returned.
			logger.error("実装コンポーネントが正しくない ( " + obj.toString() + " )");
		}

		return (JComponent)comp;
	}

	/**
	 * 水平スパン(設定範囲に空ける)
	 *
	 * @param attr      コンテナ属性
	 * @param container スペースを追加するコンテナ
	 */
	private JComponent makeHorizontalStrut(NamedNodeMap attr, Container container) {
		
		CommonAttribute af = new CommonAttribute(attr,
				ComponentList.StrutHoriz);

		// The size is trimmed and parsed strictly; a non-numeric size throws
		// NumberFormatException, which is not caught.
		Component comp = Box.createHorizontalStrut(Integer.parseInt(af.size.trim()));

		String msg = "	container set to " + container.getClass().getName();
		if (af.place != null) {
			// place is passed as the layout constraint; for example, "North" puts the strut at the
			// top of a BorderLayout parent.
			container.add(comp, af.place);
			msg += " at " + af.place;
		} else {
			container.add(comp);
		}

		if (logger.isInfoEnabled() == true) {
			logger.info(msg);
		}
		// Returning null keeps the strut out of the component tree.
		return null;
	}

	/**
	 * 垂直スパン
	 *
	 * @param attr
	 * @param container 垂直にスペースをとるコンテナ
	 */
	private JComponent makeVerticalStrut(NamedNodeMap attr, Container container) {
		
		CommonAttribute af = new CommonAttribute(attr,
				ComponentList.StrutVert);

		// Same handling as the horizontal strut, with a height instead of a width.
		Component comp = Box.createVerticalStrut(Integer.parseInt(af.size.trim()));

		String msg = "container set to " + container.getClass().getName();
		if (af.place != null) {
			container.add(comp, af.place);
			msg += " at " + af.place;
		} else {
			container.add(comp);
		}
		if (logger.isInfoEnabled() == true) {
			logger.info(msg);
		}
		return null;
	}

	/**
	 * コンテナ生成<br>
	 *
	 * @param info
	 * @param pcont
	 */
	private Container makeContainer(Node info, Container pcont) {
			
		Container container = null;
		NamedNodeMap attr = info.getAttributes();
		Node node = attr.getNamedItem("type");
		// Five container types are recognized; any other type is logged and null is returned, so
		// makeComponents skips the element with its subtree.
		String type = node.getNodeValue();
		if (logger.isDebugEnabled() == true) {
			logger.debug("	container type    : " + type);
		}

		if ("panel".equals(type) == true) {
			CommonAttribute af = new CommonAttribute(attr,
					ComponentList.Panel);
			container = makePartsContainer(af, pcont);
		} else
		if ("TabbedPane".equals(type) == true) {
			CommonAttribute af = new CommonAttribute(attr,
					ComponentList.TabbedPane);
			container = makePartsContainer(af, pcont);
		} else
		if ("ScrollPane".equals(type) == true) {
			CommonAttribute af = new CommonAttribute(attr,
					ComponentList.ScrollPane);
			container = makePartsContainer(af, pcont);
		} else
		if ("LayeredPane".equals(type) == true) {
			CommonAttribute af = new CommonAttribute(attr,
					ComponentList.LayeredPane);
			container = makePartsContainer(af, pcont);
		} else
		if ("SplitPane".equals(type) == true) {
			CommonAttribute af = new CommonAttribute(attr,
					ComponentList.SplitPane);
			container = makePartsContainer(af, pcont);
		} else {
			logger.error("container type(" + type + ") not suport ...");
		}
		return container;
	}

	/**
	 * コンテナ生成<br>
	 *
	 * @param af     コンポーネント共通属性
	 * @param pcont  親のコンテナ
	 */
	private Container makePartsContainer(CommonAttribute af, Container pcont) {

		ComponentEx container = null;

		// コンポーネント属性に定義されたクラスをローダに読み込み
		Object obj = 	loadComponentClass(af.clsName );
		// A class that cannot be loaded or instantiated yields null, and the subtree is skipped.
		if (obj == null) {return null;}

		// コンポーネント生成
		if (obj instanceof ComponentEx) {
			container = (ComponentEx)obj;
			// As for parts: setParent(this) first, then setComponentCommonAttr with the parent
			// container.
			container.setParent(this);
			container.setComponentCommonAttr(af, pcont);
		} else {
			// A loaded object that is not a ComponentEx is logged, and null is returned.
			logger.error("container obj ( " + obj.getClass().getName() + " ) not suport ...");
		}

		return (Container)container;
	}

	/**
	 * 指定された文字列をクラスパスとしてロード
	 *
	 * @param className
	 * @return null ロードエラー
	 *      実行時クラス
	 */
	public Object loadComponentClass(String className) {

		// The loader of the runtime class is used, so classes visible to a subclass's loader can
		// be named.
		ClassLoader ldr = this.getClass().getClassLoader();
		try {
			Class<?> cls = ldr.loadClass(className);
			// Class.newInstance needs an accessible no-argument constructor; an exception thrown
			// by that constructor itself is not among those caught here and propagates.
			return cls.newInstance();
		} catch (ClassNotFoundException e) {
			logger.error("ClassNotFoundException : " + className);
			return null;
		} catch (InstantiationException e) {
			logger.error("InstantiationException : " + className);
			return null;
		} catch (IllegalAccessException e) {
			logger.error("IllegalAccessException : " + className);
			return null;
		}
	}

	/**
	 * 文字列を数値に変換
	 * 変換ミスの場合は渡された引数を返す
	 *
	 * @param str
	 * @param num
	 * @return
	 */
	private int getString2int(String str, int num) {
		try {
			// For example, " 12 " gives 12, while "12px", or a null string whose trim throws,
			// returns the given default after an error is logged.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			logger.error(e.getMessage() + "\n	num : " + str + " return :" + num);
			return num;
		}
	}

	/******************************************************************************/
	/**
	 * ButtonGroupの取得<br>
	 *
	 * @param name ButtonGroup名称
	 * @return JButtonGroup
	 */
	public ButtonGroup getRadioButtonGroup(String name) {

		// An exact key lookup; an unknown name returns null.
		return rbtnGroupList.get(name);
	}

	/******************************************************************************/
	/**
	 * コンポーネントの取得<br>
	 *
	 * @param name コンポーネント名
	 * @return JComponent
	 */
	public Object getComponent(String name) {

		// Searches from the root; Components is null unless the default constructor built a tree,
		// and the result is then null.
		return getComponent(name, Components);
	}
	/**
	 * コンポーネントの取得設定<br>
	 * 自己再帰呼び出し<br>
	 *
	 * @param name  コンポーネント名
	 * @param cmp	バインドオブジェクトリスト
	 * @return コンポーネント (見つからない場合はnull)
	 */
	private Object getComponent(String name, ObjectNode cmp) {

		// Depth-first pre-order: the node itself, then its whole subtree, then each following
		// sibling with its subtree. When names repeat, the first in XML order wins.
		if (cmp == null) {return null;}

		Object obj = cmp.getObject();

		// Only JComponent objects with a non-null name can match.
		if (obj instanceof JComponent) {
			JComponent comp = (JComponent)obj;
			String nm = comp.getName();
			if (nm != null) {
				if (nm.equals(name) == true) {
					return obj;
				}
			}
		}

		if (cmp.hasChild() == true) {
			obj = getComponent(name, cmp.getFirstChild());
			if (obj != null) {
				return obj;
			}
		}
		while ((cmp = cmp.getNextSibling()) != null) {

			obj = cmp.getObject();

			if (obj instanceof JComponent) {
				JComponent comp = (JComponent)obj;
				String nm = comp.getName();
				if (nm != null) {
					if (nm.equals(name) == true) {
						return obj;
					}
				}
			}

			if (cmp.hasChild() == true) {
				obj = getComponent(name, cmp.getFirstChild());
				if (obj != null) {
					return obj;
				}
			}
		}
		return null;
	}

    /**
     * コンポーネントリスト取得<br>
     * 名前が指定された接頭辞で始まるコンポーネントを返す<br>
     *
     * @param prefix コンポーネント名の接頭辞
     * @return コンポーネント配列 (無い場合はnull)
     */
    public Object[] getComponentList(String prefix) {
    	
    	// The work vector is created on first use and reused afterwards, so one call must finish
    	// before another starts.
    	if (listWork == null) {
    		listWork = new Vector<Object>();
    	} else {
    		listWork.clear();
    	}
    	
    	// Fills listWork in the same pre-order as getComponent.
    	collectComponentsByPrefix(prefix, Components);

    	int num = listWork.size();
    	// No match returns null, not an empty array.
    	if (num == 0) {return null;}
    	
    	Object[] list = new Object[num];
    	int idx = 0;
    	
    	while (listWork.size() > 0) {
    		// Removing from the front keeps the collection order; matches found as "btnA" then
    		// "btnB" come back as list[0] btnA, list[1] btnB.
    		list[idx] = listWork.remove(0);
    		idx++;
    	}
		listWork.clear();
    	return list;
    }

    /**
	 * 接頭辞に一致するコンポーネントをワークリストに追加<br>
	 * 自己再帰呼び出し<br>
	 *
	 * @param prefix コンポーネント名の接頭辞
	 * @param cmp	バインドオブジェクトリスト
	 */
	private void collectComponentsByPrefix(String prefix, ObjectNode cmp) {

		if (cmp == null) {return;}

		Object obj = cmp.getObject();

		if (obj instanceof JComponent) {
			JComponent comp = (JComponent)obj;
			String nm = comp.getName();
			if (nm != null) {
				// indexOf(prefix) == 0 is a starts-with test; for example, prefix "btn" matches
				// "btnOk" but not "okBtn".
				if (nm.indexOf(prefix) == 0) {
					listWork.add(obj);
				}
			}
		}

		if (cmp.hasChild() == true) {
			collectComponentsByPrefix(prefix, cmp.getFirstChild());
		}
		while ((cmp = cmp.getNextSibling()) != null) {

			obj = cmp.getObject();

			if (obj instanceof JComponent) {
				JComponent comp = (JComponent)obj;
				String nm = comp.getName();
				if (nm != null) {
					if (nm.indexOf(prefix) == 0) {
						listWork.add(obj);
					}
				}
			}

			if (cmp.hasChild() == true) {
				collectComponentsByPrefix(prefix, cmp.getFirstChild());
			}
		}
	}


	/******************************************************************************/
	/**
	 * 非表示メッセージ<br>
	 */
	@Override
	public void componentHidden(ComponentEvent evt) {

		if (logger.isDebugEnabled() == true) {
			// The label is myName first, then the event component's name, then its simple class
			// name in parentheses.
			String name = (myName == null)?evt.getComponent().getName():myName;
			name = (name == null)?"("+evt.getComponent().getClass().getSimpleName()+")":name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	/**
	 * 移動メッセージ<br>
	 */
	@Override
	public void componentMoved(ComponentEvent evt) {

		if (logger.isDebugEnabled() == true) {
			String name = (myName == null)?evt.getComponent().getName():myName;
			name = (name == null)?"("+evt.getComponent().getClass().getSimpleName()+")":name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	/**
	 * リサイズイベントリスナー呼び出し<br>
	 */
	@Override
	public void componentResized(ComponentEvent evt) {

		if (logger.isDebugEnabled() == true) {
			String name = (myName == null)?evt.getComponent().getName():myName;
			name = (name == null)?"("+evt.getComponent().getClass().getSimpleName()+")":name;
			logger.debug(name + " : " + evt.toString());
		}

		// Resizes before the first componentShown, such as those caused by pack, do not reach the
		// listeners.
		if (isWindowShown == true) {
			fireWindowResized();
		}
	}

	/**
	 * Window表示完了メッセージ<br>
	 * Window表示完了Flug<br>
	 */
	@Override
	public void componentShown(ComponentEvent evt) {

		if (logger.isDebugEnabled() == true) {
			String name = (myName == null)?evt.getComponent().getName():myName;
			name = (name == null)?"("+evt.getComponent().getClass().getSimpleName()+")":name;
			logger.debug(name + " : " + evt.toString());
		}

		// Marks the frame shown and fires once right away, so listeners see the initial size
		// without waiting for a resize. The flag is never reset, so after a hide and show every
		// resize still notifies.
		isWindowShown = true;

		fireWindowResized();
	}

	/**
	 * リサイズイベントリスナー登録<br>
	 *
	 * @param listener windowResizedListener
	 */
	public void addWindowResizedListener(WindowResizedListener listener) {
		// Duplicates are not checked, so a listener added twice is called twice; remove drops one
		// occurrence.
		windowResizedListeners.add(listener);
	}

	/**
	 * リサイズイベントリスナー開放<br>
	 *
	 * @param listener windowResizedListener
	 */
	public void removeWindowResizedListener(WindowResizedListener listener) {
		windowResizedListeners.remove(listener);
	}

	/**
	 * リサイズイベントリスナーインベント通知<br>
	 */
	private void fireWindowResized() {

		// One event object is shared by all listeners, which run in registration order on the
		// calling thread. A listener that adds or removes listeners during its callback makes the
		// Vector iterator throw ConcurrentModificationException.
		WindowResizedEvent event = new WindowResizedEvent(this);

		for (WindowResizedListener listener : windowResizedListeners) {
			listener.windowResized(event);
		}
	}

	/**
	 * ステータスバーに文字列表示<br>
	 *
	 * @param str 表示文字列
	 */
	public void setStatusBarString(String str) {

		// Without a configured status bar, the text is dropped and only logged.
		if (statusBar == null) {
			if (logger.isInfoEnabled() == true) {
				logger.info("no status bar");
			}
		} else {
			statusBar.updateString(str);
		}
	}

	/**
	 * ステータスバーに文字列をクリアー<br>
	 */
	public void clearStatusBarString() {

		if (statusBar == null) {
			if (logger.isInfoEnabled() == true) {
				logger.info("no status bar");
			}
		} else {
			// Clearing writes a single space rather than an empty string.
			statusBar.updateString(" ");
		}
	}

	/**
	 * サブウィンドウ開く<br>
	 *
	 * @param frame   サブにひらくフレーム
	 * @param modal   モーダルFlug
	 */
	public void showSubFrame(FrameEx frame, boolean modal) {

		if (subFrame == null) {
			frame.setOwnerFrame(this);
			// With no tracked sub-frame, the new frame gets this frame as owner, is marked modal
			// if requested, and is packed, which applies its own properties, before it is shown.
			if (modal == true) {frame.setModalType();}

			frame.pack();
			frame.setVisible(true);

			// Only modal frames are stored in subFrame, so any number of modeless frames can be
			// opened and none of them blocks the next call.
			if (modal == true) {subFrame = frame;}
		} else
		if (subFrame.getName().equals(frame.getName()) == true) {
			// 前回のフレームと同じ
			// ICONIFIEDが設定されていたらクリアー
			int state = subFrame.getExtendedState();
			// A tracked modal frame with the same name is reused and the new frame is not shown.
			// If the tracked frame is iconified its bit is cleared; for example, state 7
			// (ICONIFIED 1 plus MAXIMIZED_BOTH 6) becomes 6, restoring it maximized.
			if ((state & subFrame.ICONIFIED) == subFrame.ICONIFIED) {
				subFrame.setExtendedState(state & ~subFrame.ICONIFIED);
			}
		} else {
			// モーダルフレームがクローズされずに残っている場合
			frame.dispose();
			// A different modal frame still open cancels the request and the new frame is
			// disposed; assigning null clears only the local parameter, so the caller's reference
			// survives.
			frame = null;
			if (logger.isDebugEnabled() == true) {
				logger.debug("now modal frame opened. request cancel");
			}
		}
	}

	/**
	 * サブウィンドウ開く<br>
	 *
	 *
	 * @param className  openするFrameのクラス名
	 * @param modal      true:モーダルFrame, false:モーダレスFrame
	 * @return FrameEx   null:失敗 生成されたFrame
	 */
	public FrameEx showSubFrame(String className, boolean modal) {

		// The class must be a FrameEx with a no-argument constructor, which runs the full
		// XML-driven setup for that class.
		FrameEx frame = (FrameEx)loadComponentClass(className);
		if (frame == null) {
			logger.error("no such class (" + className + ")");
			return null;
		}
		showSubFrame(frame, modal);
		// The created frame is returned even when showSubFrame reused another frame or disposed
		// this one instead of showing it.
		return frame;
	}

	/**
	 * サブウィンドウを閉じる<br>
	 *
	 * フレームを比較しカレントにフォーカスをセットする<br>
	 *
	 * @param frame   閉じるウィンドウ
	 * @param dispose true:dispose使用 falseその他インスタンスに使用
	 */
	public void closeSubFrame(FrameEx frame, boolean dispose) {

		if (frame == null) {
			logger.info(myName + " : frame is null.");
			return;
		}

		// Only the tracked modal sub-frame is closed; any other frame, modeless ones included, is
		// left as it is and logged. Tracking is cleared first, then the frame is hidden, disposed
		// if requested, and this owner is raised.
		if (frame.equals(subFrame) == true){
			subFrame = null;

			frame.setVisible(false);
			if (dispose == true) {
				frame.dispose();
			}

			toFront();

			if (logger.isDebugEnabled() == true) {
				logger.debug(myName + " : " + frame.getName() + " closed");
			}
		} else {
			logger.info(myName + " : " + frame.getName() + " is not modal frame");
		}

	}

	/**
	 * サブウィンドウを閉じる<br>
	 *
	 * @param dispose true:dispose使用 falseその他インスタンスに使用
	 */
	public void closeSubFrame(boolean dispose) {

		// With no tracked sub-frame, this only logs.
		if (subFrame == null) {
			logger.info(myName + " : frame is null.");
			return;
		}

		if (logger.isDebugEnabled() == true) {
			logger.debug(myName + " : " + subFrame.getName() + " close");
		}

		// With dispose false, the frame is neither hidden nor disposed here; only the reference is
		// dropped, which lets showSubFrame open another modal frame.
		if (dispose == true) {
			subFrame.dispose();
		}
		subFrame = null;
		toFront();
	}

	/**
	 * モーダルタイプ
	 */
	public void setModalType() {
		// The flag changes only this frame's own handlers: windowClosing notifies the owner and
		// windowLostFocus keeps the frame in front. It is never reset, and showSubFrame sets it
		// before pack and show.
		isModal = true;
	}

	@Override
	public void stateChanged(ChangeEvent evt) {

	}

}
