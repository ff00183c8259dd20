/*
 * Tests that setHorizontalAlignment changes the renderer only when the renderer is a JLabel.
 */
package slime.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

class HorizontalAlignmentSettableJComboBoxTest {
	@Test
	void setsTheAlignmentOfTheDefaultLabelRenderer() {
		HorizontalAlignmentSettableJComboBox box = new HorizontalAlignmentSettableJComboBox(new Object[] {"a", "b"});
		box.setHorizontalAlignment(SwingConstants.RIGHT);
		// The cast shows that the combo box's default renderer is a JLabel, so its alignment is
		// changed directly.
		assertEquals(SwingConstants.RIGHT, ((JLabel) box.getRenderer()).getHorizontalAlignment());
	}

	@Test
	@SuppressWarnings("unchecked")
	void leavesARendererThatIsNoLabelAlone() {
		HorizontalAlignmentSettableJComboBox box = new HorizontalAlignmentSettableJComboBox();
		// The renderer is a lambda, not a JLabel, so there is no alignment to set on it.
		ListCellRenderer<Object> renderer = (list, value, index, selected, focus) -> new JLabel();
		box.setRenderer(renderer);
		box.setHorizontalAlignment(SwingConstants.RIGHT);
		// assertSame shows the renderer is neither wrapped nor replaced after the call.
		assertSame(renderer, box.getRenderer());
	}
}
