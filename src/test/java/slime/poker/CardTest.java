/*
 * Tests Card end to end: building decks with and without a joker, drawing random cards, sort
 * order, equality and hashing, text form, cloning, and whether a card qualifies for a low under a
 * rank bound. Cards are built from short text such as "Ah" or "Jo" through TestCards.cards.
 */
package slime.poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slime.poker.TestCards.cards;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class CardTest {
	@Test
	void newDeckHoldsEveryCardOnceAndOneJokerWhenAsked() {
		List<Card> deck = Card.getNewDeck(false);
		assertEquals(52, deck.size());
		// A HashSet the same size as the list shows that no card appears twice, which relies on
		// Card's equals and hashCode.
		assertEquals(52, new HashSet<>(deck).size());
		assertFalse(deck.stream().anyMatch(Card::isJoker));

		List<Card> jokerDeck = Card.getNewDeck(true);
		assertEquals(53, jokerDeck.size());
		assertEquals(53, new HashSet<>(jokerDeck).size());
		assertEquals(1, jokerDeck.stream().filter(Card::isJoker).count());
	}

	@Test
	void randomCardsAreDistinctAndNullOutsideTheDeck() {
		Card[] drawn = Card.getRandomCards(7, false);
		assertEquals(7, drawn.length);
		assertEquals(7, new HashSet<>(Arrays.asList(drawn)).size());

		// Asking for 53 cards with the joker on takes the whole deck, so every card and the joker
		// must come back.
		Card[] whole = Card.getRandomCards(53, true);
		assertEquals(53, new HashSet<>(Arrays.asList(whole)).size());
		assertTrue(Arrays.stream(whole).anyMatch(Card::isJoker));

		// A count above the deck size, 53 against 52 without a joker, or any negative count, gives
		// null instead of an array.
		assertNull(Card.getRandomCards(53, false));
		assertNull(Card.getRandomCards(-1, false));
		assertNull(Card.getRandomCards(-1, true));
	}

	@Test
	void compareToOrdersByRankThenSuitWithTheJokerOnTop() {
		// After sorting, rank decides first and suit breaks ties, with the three kings coming out
		// c, d, s. The joker sorts above the ace.
		Card[] sorted = cards("Ac 2s Jo Kd Ks Kc");
		Arrays.sort(sorted);
		assertEquals(Arrays.asList(cards("2s Kc Kd Ks Ac Jo")), Arrays.asList(sorted));
		// new Card() makes a joker, and two jokers compare as equal.
		assertEquals(0, new Card().compareTo(new Card()));
	}

	@Test
	void equalsAndHashCodeAgreeAndJokersAreEqual() {
		Card[] a = cards("Ah Jo Ah As");
		Card[] b = cards("Ah Jo Jo Ad");
		assertEquals(a[0], b[0]);
		assertEquals(a[0].hashCode(), b[0].hashCode());
		assertEquals(a[1], b[1]);
		assertEquals(a[1].hashCode(), b[1].hashCode());
		// Ah against a joker is unequal both ways round. As against Ad has the same rank but a
		// different suit, so it is unequal too.
		assertNotEquals(a[2], b[2]);
		assertNotEquals(b[2], a[2]);
		assertNotEquals(a[3], b[3]);
	}

	@Test
	void toStringAndCloneKeepTheJoker() {
		assertEquals("Ah Td Jo", String.join(" ",
				Arrays.stream(cards("Ah Td Jo")).map(Card::toString).toArray(String[]::new)));
		// clone returns Object, so the cast is needed. The copy of a joker stays a joker.
		Card clone = (Card) new Card().clone();
		assertTrue(clone.isJoker());
		assertEquals("Jo", clone.toString());
	}

	@Test
	void lowQualifiedUpToTheBoundAndTheAce() {
		// With bound EIGHT, 8 is at the bound and passes, the ace passes as a low card, 9 is above
		// the bound and fails, and the joker never qualifies.
		Card[] cards = cards("8c Ad 9h Jo");
		assertTrue(cards[0].isLowQualified(Card.Rank.EIGHT));
		assertTrue(cards[1].isLowQualified(Card.Rank.EIGHT));
		assertFalse(cards[2].isLowQualified(Card.Rank.EIGHT));
		assertFalse(cards[3].isLowQualified(Card.Rank.EIGHT));
	}
}
