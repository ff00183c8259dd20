/*
 * Classifies a five-card hand on a HighJudgeable and writes its hand and tie-break ranks back onto
 * it. Each isX check reads cards by position and assumes they are sorted in descending order, with
 * equal ranks adjacent and any joker at index 0. judgeHand runs the checks from strongest to
 * weakest and stops at the first match. The checks both test and write: a true result leaves the
 * hand and high cards set.
 */
package slime.poker.util;

import slime.poker.Card;
import slime.poker.HighJudgeable;
import slime.poker.HighRule;

public class FiveCardDrawRule implements HighRule {
	public static final int CARD_COUNT = 5;
	
	private static final int FIRST = 0;
	private static final int SECOND = 1;
	private static final int THIRD = 2;
	private static final int FOURTH = 3;
	private static final int FIFTH = 4;
	
	/**
	 * Fixed at construction; when false, no branch ever treats the card at index 0 as a joker.
	 */
	private boolean useJoker;
	
	public FiveCardDrawRule(boolean useJoker) {
		setUseJoker(useJoker);
	}
	
	/**
	 * With a joker first, the other four cards must share one rank; because they are sorted,
	 * comparing the second and fifth is enough.
	 */
	@Override
	public boolean isFiveOfAKind(HighJudgeable judgeable) {
		if (useJoker) {
			Card[] cards = judgeable.getCards();
			if (cards[FIRST].isJoker() && cards[SECOND].getRank() == cards[FIFTH].getRank()){
				judgeable.setHand(Hand.FIVE_OF_A_KIND);
				judgeable.setHighCards(new Card.Rank[]{cards[SECOND].getRank()});
				return true;
			}
		}
		return false;
	}

	/**
	 * The non-short-circuit & makes both checks run every time, so the hand is left as FLUSH or
	 * STRAIGHT when only one of them holds. judgeHand reads that value, and && would skip
	 * isStraight whenever there is no flush. When both hold, the high cards are the ones
	 * isStraight set last.
	 */
	@Override
	public boolean isStraightFlush(HighJudgeable judgeable) {
		if (isFlush(judgeable) & isStraight(judgeable)){
			judgeable.setHand(Hand.STRAIGHT_FLUSH);
			return true;
		}
		return false;
	}

	@Override
	public boolean isFourOfAKind(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		if (useJoker && cards[FIRST].isJoker()){
			// Joker case: three equal real cards make four with the joker, and sorted order puts
			// them at indices 1-3 or 2-4.
			for (int i = SECOND; i <= THIRD; i++){
					if (cards[i].getRank() == cards[i + 2].getRank()){
						judgeable.setHand(Hand.FOUR_OF_A_KIND);
						judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
						return true;
				}
			}
			return false;
		} else {
			// Four equal sorted cards sit at 0-3 or 1-4, and the kicker is the one card outside
			// them, e.g. 9 9 9 9 3 gives i 0 and {9, 3}, while K 7 7 7 7 gives i 1 and {7, K}.
			for (int i = FIRST; i <= SECOND; i++){
				if (cards[i].getRank() == cards[i + 3].getRank()){
					judgeable.setHand(Hand.FOUR_OF_A_KIND);
					judgeable.setHighCards(new Card.Rank[] {
							cards[i].getRank(),
							cards[i == FIRST ? FIFTH : FIRST].getRank()
					});
					return true;
				}
			}	
		}
		return false;
	}

	@Override
	public boolean isFullHause(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		if (useJoker && cards[FIRST].isJoker()){
				if (cards[SECOND].getRank() == cards[THIRD].getRank() && cards[FOURTH].getRank() == cards[FIFTH].getRank()){
						judgeable.setHand(Hand.FULL_HAUSE);
						judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
						return true;
					}
			return false;
		} else {
			//XXXYYのフルハウスをチェック
			if (cards[FIRST].getRank() == cards[THIRD].getRank() && cards[FOURTH].getRank() == cards[FIFTH].getRank()){
				judgeable.setHand(Hand.FULL_HAUSE);
				judgeable.setHighCards(new Card.Rank[] {
						cards[FIRST].getRank(),
						cards[FOURTH].getRank()
				});
				return true;
			}
			//XXYYYのフルハウスをチェック
			if (cards[FIRST].getRank() == cards[SECOND].getRank() && cards[THIRD].getRank() == cards[FIFTH].getRank()){
				judgeable.setHand(Hand.FULL_HAUSE);
				judgeable.setHighCards(new Card.Rank[]{
						cards[THIRD].getRank(),
						cards[FIRST].getRank()
				});
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFlush(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		if (useJoker && cards[FIRST].isJoker()){
			if (cards[SECOND].getSuit() == cards[THIRD].getSuit() 
				&& cards[SECOND].getSuit() == cards[FOURTH].getSuit() 
				&& cards[SECOND].getSuit() == cards[FIFTH].getSuit()){
					judgeable.setHand(Hand.FLUSH);
					judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
					return true;
			} 
			return false;
		} else {
			if (cards[FIRST].getSuit() == cards[SECOND].getSuit() 
				&& cards[FIRST].getSuit() == cards[THIRD].getSuit()
				&& cards[FIRST].getSuit() == cards[FOURTH].getSuit()
				&& cards[FIRST].getSuit() == cards[FIFTH].getSuit()){
					judgeable.setHand(Hand.FLUSH);
					// All five ranks in descending order serve as tie-breakers.
					judgeable.setHighCards(new Card.Rank[]{
							cards[FIRST].getRank(),
							cards[SECOND].getRank(),
							cards[THIRD].getRank(),
							cards[FOURTH].getRank(),
							cards[FIFTH].getRank()
					});
					return true;			
			}
			return false;
		}
	}

	@Override
	public boolean isStraight(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		if (useJoker && cards[FIRST].isJoker()){
			//ストレートかを確認(e.g JKTQKA()
			if (cards[SECOND].getRank().ordinal() - cards[THIRD].getRank().ordinal() == 1
				&& cards[THIRD].getRank().ordinal() - cards[FOURTH].getRank().ordinal() == 1
				&& cards[FOURTH].getRank().ordinal() - cards[FIFTH].getRank().ordinal() == 1
				//JK98(7)をチェック
				|| cards[SECOND].getRank().ordinal() - cards[THIRD].getRank().ordinal() == 1
				&& cards[THIRD].getRank().ordinal() - cards[FOURTH].getRank().ordinal() == 1
				&& cards[FOURTH].getRank().ordinal() - cards[FIFTH].getRank().ordinal() == 2
				//JKT9(8)をチェック
				|| cards[SECOND].getRank().ordinal() - cards[THIRD].getRank().ordinal() == 1
				&& cards[THIRD].getRank().ordinal() - cards[FOURTH].getRank().ordinal() == 2
				&& cards[FOURTH].getRank().ordinal() - cards[FIFTH].getRank().ordinal() == 1
				//JQT9(J)をチェック
				|| cards[SECOND].getRank().ordinal() - cards[THIRD].getRank().ordinal() == 2
				&& cards[THIRD].getRank().ordinal() - cards[FOURTH].getRank().ordinal() == 1
				&& cards[FOURTH].getRank().ordinal() - cards[FIFTH].getRank().ordinal() == 1
				//JA43(2)をチェック
				|| cards[SECOND].getRank() == Card.Rank.ACE && (cards[THIRD].getRank() == Card.Rank.FIVE && cards[FOURTH].getRank() == Card.Rank.FOUR && cards[FIFTH].getRank() == Card.Rank.THREE 
				|| (cards[THIRD].getRank() == Card.Rank.FIVE && cards[FOURTH].getRank() == Card.Rank.FOUR && cards[FIFTH].getRank() == Card.Rank.DEUCE 
				|| cards[THIRD].getRank() == Card.Rank.FIVE && cards[FOURTH].getRank() == Card.Rank.THREE && cards[FIFTH].getRank() == Card.Rank.DEUCE 
				|| cards[THIRD].getRank() == Card.Rank.FOUR && cards[FOURTH].getRank() == Card.Rank.THREE && cards[FIFTH].getRank() == Card.Rank.DEUCE))){
					judgeable.setHand(Hand.STRAIGHT);
					judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
					return true;
			}
			return false;
		} else {
			// Consecutive ranks differ by one ordinal, e.g. K Q J T 9; an ace-low run fails here
			// because ACE and FIVE are not adjacent ordinals.
			if (cards[FIRST].getRank().ordinal() - cards[SECOND].getRank().ordinal() == 1
				&& cards[SECOND].getRank().ordinal() - cards[THIRD].getRank().ordinal() == 1
				&& cards[THIRD].getRank().ordinal() - cards[FOURTH].getRank().ordinal() == 1
				&& cards[FOURTH].getRank().ordinal() - cards[FIFTH].getRank().ordinal() == 1){
					judgeable.setHand(Hand.STRAIGHT);
					judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
					return true;						
			}
			//ストレートかを確認(e.g A5432)
			if (cards[FIRST].getRank() == Card.Rank.ACE
				&& cards[SECOND].getRank() == Card.Rank.FIVE
				&& cards[THIRD].getRank() == Card.Rank.FOUR
				&& cards[FOURTH].getRank() == Card.Rank.THREE
				&& cards[FIFTH].getRank() == Card.Rank.DEUCE){
					judgeable.setHand(Hand.STRAIGHT);
					// The ace-low run records FIVE, not ACE, as its high card.
					judgeable.setHighCards(new Card.Rank[]{cards[SECOND].getRank()});
					return true;			
			}
		
			return false;
		}
	}

	@Override
	public boolean isThreeOfAKind(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		if (useJoker && cards[FIRST].isJoker()){
			// Joker case: any adjacent equal pair among the real cards makes three with the joker.
			for (int i = SECOND; i <= FOURTH; i++){
				if (cards[i].getRank() == cards[i + 1].getRank()){
					judgeable.setHand(Hand.THREE_OF_A_KIND);
					judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
					return true;
				}
			}
			return false;
		} else {
			// Three equal sorted cards sit at i to i+2, and the two kickers are the remaining
			// indices in order, e.g. K 7 7 7 2 gives i 1 and {7, K, 2}.
			for (int i = FIRST; i <= THIRD; i++){
				if (cards[i].getRank() == cards[i + 2].getRank()){
					judgeable.setHand(Hand.THREE_OF_A_KIND);
					judgeable.setHighCards(new Card.Rank[] {
							cards[i].getRank(),
							cards[i == FIRST ? FOURTH : FIRST].getRank(),
							cards[i <= SECOND ? FIFTH : SECOND].getRank()
					});
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isTwoPair(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		// A joker hand returns false here, so it falls through to isOnePair.
		if (useJoker && cards[FIRST].isJoker()) {
			return false;
		}
		// Finds a pair at i, i+1 and a later pair at j, j+1. A full house or three of a kind would
		// also match, so judgeHand must test those first. The kicker index is 4 for i 0 with j 2,
		// 2 for i 0 with j 3, and 0 for i 1, e.g. Q Q 9 5 5 yields {Q, 5, 9}.
		for (int i = FIRST; i <= SECOND; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				for (int j = i + 2; j<=FOURTH; j++) {
					if (cards[j].getRank() == cards[j + 1].getRank()) {
						judgeable.setHand(Hand.TWO_PAIR);
						judgeable.setHighCards(new Card.Rank[] {
								cards[i].getRank(),
								cards[j].getRank(),
								cards[i == FIRST ? (j == THIRD ? FIFTH : THIRD) : FIRST].getRank()
						});
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean isOnePair(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		// Returns true for every joker-first hand, so within judgeHand a joker hand never ends as
		// NO_PAIR.
		if (useJoker && cards[FIRST].isJoker()){
			judgeable.setHand(Hand.ONE_PAIR);
			judgeable.setHighCards(new Card.Rank[]{cards[FIRST].getRank()});
			return true;
		} else {
			// The first adjacent equal pair wins, and the three kickers are the other indices in
			// order, e.g. A J J 6 3 gives i 1 and {J, A, 6, 3}.
			for (int i = FIRST; i <= FOURTH; i++){
				if (cards[i].getRank() == cards[i + 1].getRank()){
					judgeable.setHand(Hand.ONE_PAIR);
					judgeable.setHighCards(new Card.Rank[] {
							cards[i].getRank(),
							cards[i == FIRST ? THIRD : FIRST].getRank(),
							cards[i <= SECOND ? FOURTH : SECOND].getRank(),
							cards[i <= THIRD ? FIFTH : THIRD].getRank()
					});
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public void judgeHand(HighJudgeable judgeable) {
		// The reset is needed because the FLUSH and STRAIGHT tests below read the hand field, and
		// a value left from an earlier call would otherwise stop the chain.
		judgeable.setHand(Hand.NO_PAIR);
		// The order of the checks sets precedence, and a FLUSH or STRAIGHT left by isStraightFlush
		// also ends the chain. If nothing matches, all five ranks in descending order become the
		// high cards.
		if (!isFiveOfAKind(judgeable) && !isStraightFlush(judgeable) && judgeable.getHand() != Hand.FLUSH 
				&& judgeable.getHand() != Hand.STRAIGHT && !isFourOfAKind(judgeable) 
				&& !isFullHause(judgeable) && !isThreeOfAKind(judgeable) && !isTwoPair(judgeable) 
				&& !isOnePair(judgeable)) {
					Card[] cards = judgeable.getCards();
					judgeable.setHighCards(new Card.Rank[] {
							cards[FIRST].getRank(),
							cards[SECOND].getRank(),
							cards[THIRD].getRank(),
							cards[FOURTH].getRank(),
							cards[FIFTH].getRank()
					});
				}
	}

	@Override
	public boolean useJoker() {
		return useJoker;
	}
	
	private void setUseJoker(boolean useJoker) {
		this.useJoker = useJoker;
	}
}
