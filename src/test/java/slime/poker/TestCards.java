package slime.poker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Test helper: builds cards from text such as "Ah Td Jo", in the given order, and checks a judged
 * hand.
 */
public class TestCards {
	private static final String RANKS = "23456789TJQKA";
	private static final String SUITS = "cdhs";

	public static Card[] cards(String text) {
		String[] names = text.trim().split("\\s+");
		Card[] cards = new Card[names.length];
		for (int i = 0; i < names.length; i++) {
			cards[i] = names[i].equals("Jo") ? new Card() : new Card(
					Card.Suit.values()[SUITS.indexOf(names[i].charAt(1))],
					Card.Rank.values()[RANKS.indexOf(names[i].charAt(0))]);
		}
		return cards;
	}

	public static Card.Rank[] ranks(String text) {
		String[] names = text.trim().split("\\s+");
		Card.Rank[] ranks = new Card.Rank[names.length];
		for (int i = 0; i < names.length; i++) {
			ranks[i] = Card.Rank.values()[RANKS.indexOf(names[i].charAt(0))];
		}
		return ranks;
	}

	/** Hands the cards to the player unsorted, as a caller does, and judges them with the rule. */
	public static <P extends Player & HighJudgeable> P judged(HighRule rule, P player, String cards) {
		player.setCards(cards(cards));
		rule.judgeHand(player);
		return player;
	}

	public static void assertHand(HighRule.Hand hand, String highCards, HighJudgeable judged) {
		assertEquals(hand, judged.getHand());
		assertArrayEquals(ranks(highCards), judged.getHighCards());
	}
}
