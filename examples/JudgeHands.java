/*
 * Each game in main gets a rule, a player and a random hand sized by that rule's CARD_COUNT, and
 * judge runs them all the same way. judge gives the cards to the player, lets the rule judge the
 * player, then prints the player, the hand and its high cards, which the rule stored on the
 * player. Rules that are also LowRule get a second step, which reports a low or that there is
 * none.
 */
import java.util.Arrays;

import slime.poker.Card;
import slime.poker.HighRule;
import slime.poker.LowJudgeable;
import slime.poker.LowRule;
import slime.poker.util.FiveCardDrawPlayer;
import slime.poker.util.FiveCardDrawRule;
import slime.poker.util.HighPlayer;
import slime.poker.util.OmahaHoldemPlayer;
import slime.poker.util.OmahaHoldemRule;
import slime.poker.util.SevenCardStudPlayer;
import slime.poker.util.SevenCardStudRule;
import slime.poker.util.TexasHoldemPlayer;
import slime.poker.util.TexasHoldemRule;

/**
 * Deals random cards for each game, judges them with that game's rule and prints the result.
 * Run after the build: java -cp target/classes examples/JudgeHands.java
 */
public class JudgeHands {
	public static void main(String[] args) {
		// The boolean given to both the rule and getRandomCards turns the joker on, so the deck
		// and the rule agree on whether a joker can be dealt.
		judge("Five-card draw", new FiveCardDrawRule(false), new FiveCardDrawPlayer(1, "Alice"),
				Card.getRandomCards(FiveCardDrawRule.CARD_COUNT, false));
		judge("Five-card draw with a joker", new FiveCardDrawRule(true), new FiveCardDrawPlayer(2, "Bob"),
				Card.getRandomCards(FiveCardDrawRule.CARD_COUNT, true));
		judge("Texas hold'em", new TexasHoldemRule(), new TexasHoldemPlayer(3, "Carol"),
				Card.getRandomCards(TexasHoldemRule.CARD_COUNT, false));
		// EIGHT is the low bound. A card qualifies for a low only at that rank or below, or as an
		// ace.
		judge("Seven-card stud", new SevenCardStudRule(Card.Rank.EIGHT), new SevenCardStudPlayer(4, "Dave"),
				Card.getRandomCards(SevenCardStudRule.CARD_COUNT, false));
		judge("Omaha hold'em", new OmahaHoldemRule(Card.Rank.EIGHT), new OmahaHoldemPlayer(5, "Eve"),
				Card.getRandomCards(OmahaHoldemRule.CARD_COUNT, false));
	}

	private static void judge(String game, HighRule rule, HighPlayer player, Card[] cards) {
		// setCards has to come first, because judgeHand reads the player's cards and writes the
		// hand back onto the same player.
		player.setCards(cards);
		rule.judgeHand(player);
		System.out.println("== " + game);
		System.out.print(player);
		System.out.println("Hand: " + player.getHand() + " " + Arrays.toString(player.getHighCards()));
		// The cast below assumes that a player paired with a LowRule also implements LowJudgeable,
		// which holds for the stud and Omaha players used here.
		if (rule instanceof LowRule) {
			LowJudgeable low = (LowJudgeable) player;
			// existLow decides whether a low exists and fills the player's low cards. When it is
			// false, getLowCards is left null, so it is not printed.
			System.out.println(((LowRule) rule).existLow(low) ? "Low: " + Arrays.toString(low.getLowCards()) : "Low: no low");
		}
		System.out.println();
	}
}
