/*
 * Tests Player on a sample of its subclasses: how setCards keeps and sorts cards, the layout Omaha
 * uses for sorting, equality by id, and toString when fields are missing.
 */
package slime.poker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static slime.poker.TestCards.cards;

import org.junit.jupiter.api.Test;

import slime.poker.util.FiveCardDrawPlayer;
import slime.poker.util.OmahaHoldemPlayer;

class PlayerTest {
	@Test
	void setCardsKeepsTheGivenOrderAndSortsACopyHighFirst() {
		Player player = new FiveCardDrawPlayer(1, "A");
		Card[] given = cards("5c Ah 9d Ks 2s");
		player.setCards(given);
		// The player keeps the very array it was given as its original order. The next assertion
		// shows that array is left unsorted, so getCards returns a separate copy sorted high
		// first.
		assertSame(given, player.getOriginalOrderCards());
		assertArrayEquals(cards("5c Ah 9d Ks 2s"), given);
		assertArrayEquals(cards("Ah Ks 9d 5c 2s"), player.getCards());
	}

	@Test
	void omahaSortsThePocketAndTheBoardEachOnItsOwn() {
		Player player = new OmahaHoldemPlayer(1, "A");
		// The double space only separates the four pocket cards from the five board cards, since
		// the text is split on runs of whitespace. Each group is sorted on its own rather than all
		// nine together.
		player.setCards(cards("2c Ah 9d Ks  3h Qd 4s Tc Jh"));
		assertArrayEquals(cards("Ah Ks 9d 2c  Qd Jh Tc 4s 3h"), player.getCards());
	}

	@Test
	void playersWithTheSameIdAreEqualWhateverTheirNames() {
		Player player = new FiveCardDrawPlayer(3, "A");
		// Only the id matters for equality and hashCode; the name and the subclass do not.
		assertEquals(player, new OmahaHoldemPlayer(3, "B"));
		assertEquals(player.hashCode(), new OmahaHoldemPlayer(3, "B").hashCode());
		assertNotEquals(player, new FiveCardDrawPlayer(4, "A"));
	}

	@Test
	void toStringPrintsNoNullBeforeCardsOrWithoutAName() {
		// A null name, and a player with no cards yet, must both print without the text "null".
		Player player = new FiveCardDrawPlayer(5, null);
		assertFalse(player.toString().contains("null"));
		player.setCards(cards("Jo Ah 9d 5c 2s"));
		assertFalse(player.toString().contains("null"));
	}
}
