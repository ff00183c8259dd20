/*
 * JComboBox whose item alignment can be set through its renderer, which works when that renderer
 * is a JLabel, as Swing's default renderer is.
 */
package slime.util;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.ListCellRenderer;

public class HorizontalAlignmentSettableJComboBox extends JComboBox
	{
	public HorizontalAlignmentSettableJComboBox()
		{
		super();
		}

	public HorizontalAlignmentSettableJComboBox(ComboBoxModel aModel)
		{
		super(aModel);
		}

	public HorizontalAlignmentSettableJComboBox(Object[] items)
		{
		super(items);
		}

	public HorizontalAlignmentSettableJComboBox(Vector<?> items)
		{
		super(items);
		}

	public void setHorizontalAlignment(int horizontalAlignment)
		{
		ListCellRenderer lcr = getRenderer();
		// Any renderer that is not a JLabel has no alignment to set, so the call then does
		// nothing.
		if (lcr instanceof JLabel)
			{
			((JLabel)lcr).setHorizontalAlignment(horizontalAlignment);
			setRenderer(lcr);
			}
		}
	}
