/*
 * Checks that every hand's display text is non-empty and fits within Hand.getMaxLength.
 */
package slime.poker;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HighRuleTest {
	@Test
	void everyHandHasADisplayNameWithinTheMaxLength() {
		boolean longest = false;
		for (HighRule.Hand hand : HighRule.Hand.values()) {
			assertNotNull(hand.toString());
			assertFalse(hand.toString().isEmpty());
			assertTrue(hand.toString().length() <= HighRule.Hand.getMaxLength());
			// The flag records that at least one hand reaches the maximum exactly, so getMaxLength
			// cannot be a loose upper bound.
			longest |= hand.toString().length() == HighRule.Hand.getMaxLength();
		}
		assertTrue(longest);
	}
}
