/*
 * Ranks Omaha hands, where exactly two of the four pocket cards and three of the five board cards
 * must be combined, for both the high hand and a qualifying low. Each high check reads the
 * nine-card array from the judgeable and records the hand and its tie-break ranks through setHand
 * and setHighCards only when it matches. judgeHand calls the checks from strongest to weakest so
 * the first match stands, and falls back to five high cards. Most checks find pairs by comparing
 * neighbouring indices and take kickers from the lowest indices, so they rely on the pocket and
 * the board each being ordered by rank, highest first. existLow separately searches every
 * two-plus-three combination of distinct low-qualified ranks for the lowest unpaired five.
 */
package slime.poker.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import slime.poker.Card;
import slime.poker.HighJudgeable;
import slime.poker.HighRule;
import slime.poker.LowJudgeable;
import slime.poker.LowRule;

/**
 * オマハホールデムのルールクラスです。
 */
public class OmahaHoldemRule implements HighRule, LowRule {

	/**
	 * カードの枚数です。
	 * ボードの枚数 + ポケットの枚数です。
	 */
	public static final int CARD_COUNT = 9;

	/**
	 * ボードの枚数です。
	 */
	public static final int BOARD_COUNT = 5;

	/**
	 * ポケットの枚数です。
	 */
	public static final int POCKET_COUNT = 4;

	/**
	 * 判定用のボードの枚数です。
	 */
	public static final int JUDGE_BOARD_COUNT = 3;

	/**
	 * 判定用のポケットの枚数です。
	 */
	public static final int JUDGE_POCKET_COUNT = 2;

	/**
	 * Indices into the array from getCards: FIRST to FOURTH are the pocket cards and FIFTH to
	 * NINTH the board cards, which is how every loop below splits them.
	 */
	private static final int FIRST = 0;

	private static final int SECOND = 1;

	private static final int THIRD = 2;

	private static final int FOURTH = 3;

	private static final int FIFTH = 4;

	private static final int SIXTH = 5;

	private static final int SEVENTH = 6;

	private static final int EIGHTH = 7;

	private static final int NINTH = 8;

	/**
	 * ロー判定の上限ランクです。
	 */
	private Card.Rank lowQualifiedUpperBound;

	/**
	 * フラッシュと判定された絵柄です。
	 */
	private Card.Suit flushSuit;

	/**
	 * オマハホールデムルールのインスタンスを生成します。
	 * @param lowQualifiedUpperBound ロー判定の上限ランク
	 */
	public OmahaHoldemRule(Card.Rank lowQualifiedUpperBound) {
		this.setLowQualifiedUpperBound(lowQualifiedUpperBound);
	}

	/**
	 * 常に {@code false} です。
	 */
	@Override
	public boolean isFiveOfAKind(HighJudgeable judgeable) {
		return false;
	}

	/**
	 * ストレートフラッシュであることを調べ、判定します。
	 * @return ストレートフラッシュかどうか
	 */
	@Override
	public synchronized boolean isStraightFlush(HighJudgeable judgeable) {
		// The single & evaluates both sides, so isStraight still runs when isFlush fails and
		// records a plain straight. isFlush must run first because it writes flushSuit and sets
		// FLUSH, which isStraight reads to limit itself to that suit; the method is synchronized
		// so both calls see the same flushSuit.
		if (isFlush(judgeable) & isStraight(judgeable)) {
			// The high card that isStraight stored stays as the tie-break for the straight flush.
			judgeable.setHand(HighRule.Hand.STRAIGHT_FLUSH);
			return true;
		}
		return false;
	}

	/**
	 * フォーカードであることを調べ、判定します。
	 * @return フォーカードかどうか
	 */
	@Override
	public boolean isFourOfAKind(HighJudgeable judgeable) {
		Card.Rank[] highCards = null;
		Card[] cards = judgeable.getCards();

		// Route one is a pocket pair plus a board pair of the same rank, with the kicker taken
		// from the board. Example: pocket K K 9 4 and board K K 7 3 2 give i=0 and n=4, so
		// highCards is {K, 7}, with 7 from index 6.
		scan:
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				for (int n = OmahaHoldemRule.FIFTH; n <= OmahaHoldemRule.EIGHTH; n++) {
					if (cards[n].getRank() == cards[i].getRank() &&
						cards[n].getRank() == cards[n + 1].getRank()) {
						highCards = new Card.Rank[] {
							cards[i].getRank(),
							cards[n == OmahaHoldemRule.FIFTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.FIFTH].getRank()
						};
						break scan;
					}
				}
				// Together with the loop's own increment, this skips the second card of the pair
				// just tested.
				i++;
			}
		}

		// Route two is three equal board cards plus one matching pocket card, with the kicker from
		// the other pocket cards. It is tried only while the board rank beats any quad already
		// found.
		for (int n = OmahaHoldemRule.FIFTH; n <= OmahaHoldemRule.SEVENTH &&
			(highCards == null || cards[n].getRank().compareTo(highCards[0]) > 0); n++) {
			if (cards[n].getRank() == cards[n + 2].getRank()) {
				for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FOURTH; i++) {
					if (cards[i].getRank() == cards[n].getRank()) {
						highCards = new Card.Rank[] {cards[n].getRank(), cards[i == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank()};
						break;
					}
				}
				// Five board cards cannot hold two different ranks three times each, so the search
				// stops at the first set of three.
				break;
			}
		}

		if (highCards != null) {
			judgeable.setHand(HighRule.Hand.FOUR_OF_A_KIND);
			judgeable.setHighCards(highCards);
			return true;
		}
		return false;
	}

	/**
	 * フルハウスであることを調べ、判定します。
	 * @return フルハウスかどうか
	 */
	@Override
	public boolean isFullHause(HighJudgeable judgeable) {
		Card.Rank[] highCards = null;
		Card[] cards = judgeable.getCards();

		// Route one is a pocket pair plus one board card for the three of a kind, and a board pair
		// elsewhere for the pair. Example: pocket Q Q 8 3 and board Q 9 9 5 2 match n=4, then m=5
		// finds 9 9, so highCards is {Q, 9}.
		scan:
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				for (int n = OmahaHoldemRule.FIFTH; n <= OmahaHoldemRule.NINTH; n++) {
					if (cards[n].getRank() == cards[i].getRank()) {
						// m stops at n-2 so that the pair at m and m+1 never includes the board
						// card already used at n.
						for (int m = OmahaHoldemRule.FIFTH; m <= n - 2; m++) {
							if (cards[m].getRank() == cards[m + 1].getRank()) {
								highCards = new Card.Rank[] {cards[i].getRank(), cards[m].getRank()};
								break scan;
							}
						}
						for (int m = n + 1; m <= NINTH - 1; m++) {
							if (cards[m].getRank() == cards[m + 1].getRank()) {
								highCards = new Card.Rank[] {cards[i].getRank(), cards[m].getRank()};
								break scan;
							}
						}
						break;
					}
				}
				i++;
			}
		}

		// Route two is a board pair plus one pocket card i for the three of a kind. The pair comes
		// from another pocket card n matching a board card k outside m and m+1, which uses two
		// pocket and three board cards.
		scan:
		for (int m = OmahaHoldemRule.FIFTH; m <= OmahaHoldemRule.EIGHTH &&
			(highCards == null || cards[m].getRank().compareTo(highCards[0]) > 0); m++) {
			if (cards[m].getRank() == cards[m + 1].getRank()) {
				for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FOURTH; i++) {
					if (cards[i].getRank() == cards[m].getRank()) {
						for (int n = OmahaHoldemRule.FIRST; n < i; n++) {
							for (int k = OmahaHoldemRule.FIFTH; k < m; k++) {
								if (cards[n].getRank() == cards[k].getRank()) {
									highCards = new Card.Rank[] {cards[m].getRank(), cards[n].getRank()};
									break scan;
								}
							}
							for (int k = m + 2; k <= OmahaHoldemRule.NINTH; k++) {
								if (cards[n].getRank() == cards[k].getRank()) {
									highCards = new Card.Rank[] {cards[m].getRank(), cards[n].getRank()};
									break scan;
								}
							}
						}
						for (int n = i + 1; n <= OmahaHoldemRule.FOURTH; n++) {
							for (int k = OmahaHoldemRule.FIFTH; k < m; k++) {
								if (cards[n].getRank() == cards[k].getRank()) {
									highCards = new Card.Rank[] {cards[m].getRank(), cards[n].getRank()};
									break scan;
								}
							}
							for (int k = m + 2; k <= OmahaHoldemRule.NINTH; k++) {
								if (cards[n].getRank() == cards[k].getRank()) {
									highCards = new Card.Rank[] {cards[m].getRank(), cards[n].getRank()};
									break scan;
								}
							}
						}
						// The search ends at the first pocket card that matches the board pair,
						// whether or not a second pair was found for it.
						break scan;
					}
				}
				m++;
			}
		}

		// Route three is three equal board cards plus a pocket pair. It is tried only while the
		// board rank beats the three-of-a-kind rank already found.
		fifth:
		for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.FIFTH + 2 &&
			(highCards == null || cards[i].getRank().compareTo(highCards[0]) > 0); i++) {
			if (cards[i].getRank() == cards[i + 2].getRank()) {
				for (int n = OmahaHoldemRule.FIRST; n <= OmahaHoldemRule.FIRST + 2; n++) {
					if (cards[n].getRank() == cards[n + 1].getRank()) {
						highCards = new Card.Rank[] {cards[i].getRank(), cards[n].getRank()};
						break fifth;
					}
				}
				break;
			}
		}

		if (highCards != null) {
			judgeable.setHand(HighRule.Hand.FULL_HAUSE);
			judgeable.setHighCards(highCards);
			return true;
		}
		return false;
	}

	/**
	 * フラッシュであることを調べ、判定します。
	 * @return フラッシュかどうか
	 */
	@Override
	public boolean isFlush(HighJudgeable judgeable) {
		// Every suit starts at zero, so the get in the loop below never returns null.
		Map<Card.Suit, Integer> suitMap = new EnumMap<>(Card.Suit.class);
		for (Card.Suit suit : Card.Suit.values()) {
			suitMap.put(suit, 0);
		}

		int count = 0;
		// Reset so that a suit found by an earlier call does not carry into this one or into
		// isStraight.
		this.flushSuit = null;
		Card[] cards = judgeable.getCards();

		for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.NINTH; i++) {
			count = suitMap.get(cards[i].getSuit()) + 1;

			// Only one suit can appear three times among five board cards, so stopping at the
			// first suit to reach three loses nothing. Example: board suits H S H C H reach three
			// hearts at index 8.
			if (count == OmahaHoldemRule.JUDGE_BOARD_COUNT) {
				this.flushSuit = cards[i].getSuit();
				break;
			} else {
				suitMap.put(cards[i].getSuit(), count);
			}
		}

		if (this.flushSuit != null) {
			List<Card.Rank> highCards = new ArrayList<>(OmahaHoldemRule.BOARD_COUNT);
			// Takes at most two pocket cards of the flush suit, the first ones in pocket order.
			for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIFTH - 1; i++) {
				if (cards[i].getSuit() == this.flushSuit) {
					highCards.add(cards[i].getRank());
					if (highCards.size() == OmahaHoldemRule.JUDGE_POCKET_COUNT) {
						break;
					}
				}
			}

			// Fewer than two pocket cards of the suit means no Omaha flush. flushSuit stays set,
			// but the hand is not FLUSH, so isStraight then uses all of the cards.
			if (highCards.size() == OmahaHoldemRule.JUDGE_POCKET_COUNT) {
				// Adds board cards of the suit until the list holds five, which is three board
				// ranks after the two pocket ranks.
				for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.NINTH; i++) {
					if (cards[i].getSuit() == this.flushSuit) {
						highCards.add(cards[i].getRank());
						if (highCards.size() == OmahaHoldemRule.BOARD_COUNT) {
							break;
						}
					}
				}

				judgeable.setHand(HighRule.Hand.FLUSH);
				// カードを降順にソートする
				Collections.sort(highCards, Collections.reverseOrder());
				// ハイカードを設定する
				judgeable.setHighCards(highCards.toArray(new Card.Rank[OmahaHoldemRule.BOARD_COUNT]));
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * ストレートであることを調べ、判定します。
	 * @return ストレートかどうか
	 */
	@Override
	public boolean isStraight(HighJudgeable judgeable) {
		Set<Card.Rank> pocketSet = new HashSet<>();
		Set<Card.Rank> boardSet = new HashSet<>();
		Card.Rank highCard = null;
		Card[] cards = judgeable.getCards();

		// After isFlush has set FLUSH, only cards of the flush suit count, so a straight found
		// here is a straight flush.
		if (judgeable.getHand() == HighRule.Hand.FLUSH) {
			for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIFTH - 1; i++) {
				if (cards[i].getSuit() == this.flushSuit) {
					pocketSet.add(cards[i].getRank());
				}
			}
			for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.NINTH; i++) {
				if (cards[i].getSuit() == this.flushSuit) {
					boardSet.add(cards[i].getRank());
				}
			}
		} else {
			for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIFTH - 1; i++) {
				pocketSet.add(cards[i].getRank());
			}
			for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.NINTH; i++) {
				boardSet.add(cards[i].getRank());
			}
		}

		// A straight needs two distinct pocket ranks and three distinct board ranks; with fewer,
		// no five different ranks can be formed.
		if (pocketSet.size() >= OmahaHoldemRule.JUDGE_POCKET_COUNT && boardSet.size() >= OmahaHoldemRule.JUDGE_BOARD_COUNT) {
			Card.Rank[] pocketRanks = pocketSet.toArray(new Card.Rank[pocketSet.size()]);
			Card.Rank[] boardRanks = boardSet.toArray(new Card.Rank[boardSet.size()]);
			List<Card.Rank> judgeCards = new ArrayList<>(OmahaHoldemRule.BOARD_COUNT);

			// Every choice of two pocket ranks and three board ranks is tried, so the unspecified
			// iteration order of the sets does not affect the result. A rank shared by the pocket
			// and the board gives an ordinal difference of zero and fails the run test.
			for (int i = 0; i < pocketRanks.length - 1; i++) {
				for (int j = i + 1; j < pocketRanks.length; j++) {
					for (int m = 0; m < boardRanks.length - 2; m++) {
						for (int n = m + 1; n < boardRanks.length - 1; n++) {
							for (int o = n + 1; o < boardRanks.length; o++) {
								judgeCards.add(pocketRanks[i]);
								judgeCards.add(pocketRanks[j]);
								judgeCards.add(boardRanks[m]);
								judgeCards.add(boardRanks[n]);
								judgeCards.add(boardRanks[o]);
								Card.Rank[] judgeRanks = judgeCards.toArray(new Card.Rank[OmahaHoldemRule.BOARD_COUNT]);
								judgeCards.clear();
								Arrays.sort(judgeRanks, Collections.reverseOrder());
								// A candidate is tested only if its top card beats the best
								// straight so far.
								if (highCard == null || judgeRanks[OmahaHoldemRule.FIRST].compareTo(highCard) > 0) {
									// 1つ上のカードとの序数の差が1であれば
									if (judgeRanks[OmahaHoldemRule.FIRST].ordinal() - judgeRanks[OmahaHoldemRule.SECOND].ordinal() == 1 &&
										judgeRanks[OmahaHoldemRule.SECOND].ordinal() - judgeRanks[OmahaHoldemRule.THIRD].ordinal() == 1 &&
										judgeRanks[OmahaHoldemRule.THIRD].ordinal() - judgeRanks[OmahaHoldemRule.FOURTH].ordinal() == 1 &&
										judgeRanks[OmahaHoldemRule.FOURTH].ordinal() - judgeRanks[OmahaHoldemRule.FIFTH].ordinal() == 1) {
										highCard = judgeRanks[OmahaHoldemRule.FIRST];
									} else if (highCard == null && judgeRanks[OmahaHoldemRule.FIRST] == Card.Rank.ACE &&
										judgeRanks[OmahaHoldemRule.SECOND] == Card.Rank.FIVE &&
										judgeRanks[OmahaHoldemRule.THIRD] == Card.Rank.FOUR &&
										judgeRanks[OmahaHoldemRule.FOURTH] == Card.Rank.THREE &&
										judgeRanks[OmahaHoldemRule.FIFTH] == Card.Rank.DEUCE) {
										// The wheel counts with FIVE as its top card, and only
										// when no other straight has been found yet. Example:
										// pocket {A, 2} and board {5, 4, 3} sort to A 5 4 3 2 and
										// give FIVE.
										highCard = judgeRanks[OmahaHoldemRule.SECOND];
									}
								}
							}
						}
					}
				}
			}

			if (highCard != null) {
				judgeable.setHand(HighRule.Hand.STRAIGHT);
				judgeable.setHighCards(new Card.Rank[] {highCard});
				return true;
			}
		}
		return false;
	}

	/**
	 * スリーカードであることを調べ、判定します。
	 * @return スリーカードかどうか
	 */
	@Override
	public boolean isThreeOfAKind(HighJudgeable judgeable) {
		Card[] cards = judgeable.getCards();
		// Route one is a pocket pair plus one board card. The kickers are the two highest board
		// cards other than j; for example, j=5 gives indices 4 and 6, and j=4 gives indices 5 and
		// 6.
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				for (int j = OmahaHoldemRule.FIFTH; j <= OmahaHoldemRule.NINTH; j++) {
					if (cards[j].getRank() == cards[i].getRank()) {
						judgeable.setHand(HighRule.Hand.THREE_OF_A_KIND);
						judgeable.setHighCards(new Card.Rank[] {
							cards[i].getRank(), cards[j == OmahaHoldemRule.FIFTH ? OmahaHoldemRule.SIXTH : OmahaHoldemRule.FIFTH].getRank(),
							cards[j <= OmahaHoldemRule.SIXTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.SIXTH].getRank()}
						);
						// A pocket-pair three of a kind is returned at once, without trying the
						// board routes below.
						return true;
					}
				}
				i++;
			}
		}

		Card.Rank[] highCards = null;
		// Route two is a board pair plus one matching pocket card, with one kicker from the
		// remaining pocket cards and one from the board outside the pair.
		scan:
		for (int m = OmahaHoldemRule.FIFTH; m <= OmahaHoldemRule.EIGHTH; m++) {
			if (cards[m].getRank() == cards[m + 1].getRank()) {
				for (int n = OmahaHoldemRule.FIRST; n <= OmahaHoldemRule.FIRST + 3; n++) {
					if (cards[n].getRank() == cards[m].getRank()) {
						Card.Rank pocketKicker = cards[n == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank();
						Card.Rank boardKicker = cards[m == OmahaHoldemRule.FIFTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.FIFTH].getRank();
						// The two kickers are stored highest first.
						if (pocketKicker.compareTo(boardKicker) > 0) {
							highCards = new Card.Rank[] {cards[m].getRank(), pocketKicker, boardKicker};
						} else {
							highCards = new Card.Rank[] {cards[m].getRank(), boardKicker, pocketKicker};
						}
						break scan;
					}
				}
				m++;
			}
		}

		// Route three is three equal board cards, with the first two pocket cards as kickers. It
		// is used only if its rank beats route two.
		for (int i = OmahaHoldemRule.FIFTH; i <= OmahaHoldemRule.FIFTH + 2 &&
			(highCards == null || cards[i].getRank().compareTo(highCards[0]) > 0); i++) {
			if (cards[i].getRank() == cards[i + 2].getRank()) {
				highCards = new Card.Rank[] {
					cards[i].getRank(), cards[OmahaHoldemRule.FIRST].getRank(), cards[OmahaHoldemRule.FIRST + 1].getRank()
				};
				break;
			}
		}

		if (highCards != null) {
			judgeable.setHand(HighRule.Hand.THREE_OF_A_KIND);
			judgeable.setHighCards(highCards);
			return true;
		}
		return false;
	}

	/**
	 * ツーペアであることを調べ、判定します。
	 * @return ツーペアかどうか
	 */
	@Override
	public boolean isTwoPair(HighJudgeable judgeable) {
		Card.Rank[] highCards = null;
		Card[] cards = judgeable.getCards();

		// Route one is a pocket pair plus a board pair, with both pairs stored highest first and
		// the top remaining board card as the kicker. Only the first pocket pair and the first
		// board pair are considered.
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				for (int j = OmahaHoldemRule.FIFTH; j <= OmahaHoldemRule.EIGHTH; j++) {
					if (cards[j].getRank() == cards[j + 1].getRank()) {
						if (cards[i].getRank().compareTo(cards[j].getRank()) > 0) {
							highCards = new Card.Rank[] {
								cards[i].getRank(), cards[j].getRank(), cards[j == OmahaHoldemRule.FIFTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.FIFTH].getRank()
							};
						} else {
							highCards = new Card.Rank[] {
								cards[j].getRank(), cards[i].getRank(), cards[j == OmahaHoldemRule.FIFTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.FIFTH].getRank()
							};
						}
						break;
					}
				}
				break;
			}
		}

		// Route two pairs two different pocket cards with two different board cards. i comes
		// before m and j comes before n, so cards[i] is the higher pair.
		pair:
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2 &&
			(highCards == null || cards[i].getRank().compareTo(highCards[0]) > 0); i++) {
			for (int j = OmahaHoldemRule.FIFTH; j <= OmahaHoldemRule.EIGHTH; j++) {
				if (cards[i].getRank() == cards[j].getRank()) {
					for (int m = i + 1; m <= OmahaHoldemRule.FIRST + 3; m++) {
						for (int n = j + 1; n <= OmahaHoldemRule.NINTH; n++) {
							if (cards[m].getRank() == cards[n].getRank()) {
								// The kicker is the highest board card that is not j or n; for
								// example, j=4 and n=6 leave index 5.
								highCards = new Card.Rank[] {
									cards[i].getRank(), cards[m].getRank(), cards[j == OmahaHoldemRule.FIFTH ? (n == OmahaHoldemRule.SIXTH ? OmahaHoldemRule.SEVENTH : OmahaHoldemRule.SIXTH) : OmahaHoldemRule.FIFTH].getRank()
								};
								break pair;
							}
						}
					}
					// The route ends at the first pocket card i that matches the board, whether or
					// not a second pair was found.
					break pair;
				}
			}
		}

		// Route three is a board pair plus one pocket card pairing another board card, with the
		// other leading pocket card as the kicker.
		for (int n = OmahaHoldemRule.FIFTH; n <= OmahaHoldemRule.EIGHTH; n++) {
			if (cards[n].getRank() == cards[n + 1].getRank()) {
				gap:
				for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 3; i++) {
					for (int j = OmahaHoldemRule.FIFTH; j <= n - 1; j++) {
						if (cards[i].getRank() == cards[j].getRank()) {
							if (cards[n].getRank().compareTo(cards[i].getRank()) > 0) {
								// This route's result replaces the current one only if its top
								// pair is higher, or if the top pairs are equal and its second
								// pair is higher.
								if (highCards == null ||
									cards[n].getRank().compareTo(highCards[0]) > 0 ||
									(cards[n].getRank() == highCards[0] && cards[i].getRank().compareTo(highCards[1]) > 0)) {
									highCards = new Card.Rank[] {
										cards[n].getRank(), cards[i].getRank(), cards[i == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank()
									};
								}
							} else {
								if (highCards == null ||
									cards[i].getRank().compareTo(highCards[0]) > 0 ||
									(cards[i].getRank() == highCards[0] && cards[n].getRank().compareTo(highCards[1]) > 0)) {
									highCards = new Card.Rank[] {
										cards[i].getRank(), cards[n].getRank(), cards[i == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank()
									};
								}
							}
							break gap;
						}
					}
					for (int j = n + 2; j <= OmahaHoldemRule.NINTH; j++) {
						if (cards[i].getRank() == cards[j].getRank()) {
							if (cards[n].getRank().compareTo(cards[i].getRank()) > 0) {
								if (highCards == null ||
									cards[n].getRank().compareTo(highCards[0]) > 0 ||
									(cards[n].getRank() == highCards[0] && cards[i].getRank().compareTo(highCards[1]) > 0)) {
									highCards = new Card.Rank[] {
										cards[n].getRank(), cards[i].getRank(), cards[i == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank()
									};
								}
							} else {
								if (highCards == null ||
									cards[i].getRank().compareTo(highCards[0]) > 0 ||
									(cards[i].getRank() == highCards[0] && cards[n].getRank().compareTo(highCards[1]) > 0)) {
									highCards = new Card.Rank[] {
										cards[i].getRank(), cards[n].getRank(), cards[i == OmahaHoldemRule.FIRST ? OmahaHoldemRule.SECOND : OmahaHoldemRule.FIRST].getRank()
									};
								}
							}
							break gap;
						}
					}
				}
				// Only the first board pair is used for route three.
				break;
			}
		}

		if (highCards != null) {
			judgeable.setHand(HighRule.Hand.TWO_PAIR);
			judgeable.setHighCards(highCards);
			return true;
		}
		return false;
	}

	/**
	 * ワンペアであることを調べ、判定します。
	 * @return ワンペアかどうか
	 */
	@Override
	public boolean isOnePair(HighJudgeable judgeable) {
		Card.Rank[] highCards = null;
		Card[] cards = judgeable.getCards();

		// Route one is the first pocket pair, with the top three board cards at indices 4 to 6 as
		// kickers.
		for (int i = OmahaHoldemRule.FIRST; i <= OmahaHoldemRule.FIRST + 2; i++) {
			if (cards[i].getRank() == cards[i + 1].getRank()) {
				highCards = new Card.Rank[] {
					cards[i].getRank(), cards[OmahaHoldemRule.FIFTH].getRank(), cards[OmahaHoldemRule.SIXTH].getRank(),
					cards[OmahaHoldemRule.SEVENTH].getRank()
				};
				break;
			}
		}

		// Route two is one pocket card matching one board card, tried while its rank beats the
		// current pair.
		pair:
		for (int i = FIRST; i <= FIRST + 3 && (highCards == null || cards[i].getRank().compareTo(highCards[0]) > 0); i++) {
			for (int j = FIFTH; j <= NINTH; j++) {
				if (cards[i].getRank() == cards[j].getRank()) {
					Card.Rank pocketKicker = cards[i == FIRST ? SECOND : FIRST].getRank();
					Card.Rank highBoardKicker = cards[j == FIFTH ? SIXTH : FIFTH].getRank();
					Card.Rank lowBoardKicker = cards[j <= SIXTH ? SEVENTH : SIXTH].getRank();
					// The pocket kicker is placed among the two board kickers in descending order.
					// Example: pocket A K 7 2 and board K Q J 4 3 pair K at i=1 and j=4, and give
					// {K, A, Q, J}.
					if (pocketKicker.compareTo(highBoardKicker) > 0) {
						highCards = new Card.Rank[] {cards[i].getRank(), pocketKicker, highBoardKicker, lowBoardKicker};
					} else if (pocketKicker.compareTo(lowBoardKicker) > 0) {
						highCards = new Card.Rank[] {cards[i].getRank(), highBoardKicker, pocketKicker, lowBoardKicker};
					} else {
						highCards = new Card.Rank[] {cards[i].getRank(), highBoardKicker, lowBoardKicker, pocketKicker};
					}
					break pair;
				}
			}
		}

		// Route three is a board pair, with the top two pocket cards and the highest other board
		// card as kickers, merged highest first.
		for (int j = FIFTH; j <= NINTH - 1 && (highCards == null || cards[j].getRank().compareTo(highCards[0]) > 0); j++) {
			if (cards[j].getRank() == cards[j + 1].getRank()) {
				Card.Rank highPocketKicker = cards[FIRST].getRank();
				Card.Rank lowPocketKicker = cards[FIRST + 1].getRank();
				Card.Rank boardKicker = cards[j == FIFTH ? SEVENTH : FIFTH].getRank();
				if (boardKicker.compareTo(highPocketKicker) > 0) {
					highCards = new Card.Rank[] {cards[j].getRank(), boardKicker, highPocketKicker, lowPocketKicker};
				} else if (boardKicker.compareTo(lowPocketKicker) > 0) {
					highCards = new Card.Rank[] {cards[j].getRank(), highPocketKicker, boardKicker, lowPocketKicker};
				} else {
					highCards = new Card.Rank[] {cards[j].getRank(), highPocketKicker, lowPocketKicker, boardKicker};
				}
				break;
			}
		}

		if (highCards != null) {
			judgeable.setHand(HighRule.Hand.ONE_PAIR);
			judgeable.setHighCards(highCards);
			return true;
		}
		return false;
	}

	/**
	 * 役を判定します。
	 * どの役にも該当しない場合はハイカードを設定します。
	 */
	@Override
	public void judgeHand(HighJudgeable judgeable) {
		// The hand is reset before the checks because isStraight reads getHand; a FLUSH left from
		// an earlier judgement would otherwise limit it to one suit.
		judgeable.setHand(HighRule.Hand.NO_PAIR);
		// The flush and straight tests compare only the stored hand, because isStraightFlush has
		// already run them. Four of a kind and full house still take precedence, because those
		// checks call setHand only when they match.
		if (!isStraightFlush(judgeable) &&
			!isFourOfAKind(judgeable) &&
			!isFullHause(judgeable) &&
			judgeable.getHand() != HighRule.Hand.FLUSH &&
			judgeable.getHand() != HighRule.Hand.STRAIGHT &&
			!isThreeOfAKind(judgeable) && !isTwoPair(judgeable) &&
			!isOnePair(judgeable)) {
			Card[] cards = judgeable.getCards();
			// With no made hand, the first two pocket cards and the first three board cards are
			// sorted highest first.
			Card.Rank[] highCards = {
				cards[FIRST].getRank(), cards[SECOND].getRank(), cards[FIFTH].getRank(),
				cards[SIXTH].getRank(), cards[SEVENTH].getRank()
			};

			Arrays.sort(highCards, Collections.reverseOrder());
			judgeable.setHighCards(highCards);
		}
	}

	/**
	 * ローが存在するかを調べ、判定します。
	 * @return ローが存在するかどうか
	 */
	@Override
	public boolean existLow(LowJudgeable judgeable) {
		Set<Card.Rank> pocketSet = new HashSet<>();
		Card[] cards = judgeable.getCards();

		// Only distinct ranks that pass isLowQualified for the stored upper bound are kept, so a
		// pocket pair counts once.
		for (int i = FIRST; i <= FIRST + 3; i++) {
			if (cards[i].isLowQualified(this.lowQualifiedUpperBound)) {
				pocketSet.add(cards[i].getRank());
			}
		}

		if (pocketSet.size() >= JUDGE_POCKET_COUNT) {
			Set<Card.Rank> boardSet = new HashSet<>();
			for (int i = FIFTH; i <= NINTH; i++) {
				if (cards[i].isLowQualified(this.lowQualifiedUpperBound)) {
					boardSet.add(cards[i].getRank());
				}
			}

			if (boardSet.size() >= JUDGE_BOARD_COUNT) {
				Card.Rank[] resultRanks = null;
				Card.Rank[] pocketRanks = pocketSet.toArray(new Card.Rank[pocketSet.size()]);
				Card.Rank[] boardRanks = boardSet.toArray(new Card.Rank[boardSet.size()]);

				// Every two-plus-three combination of qualifying ranks is tried. A rank shared by
				// the pocket and the board shows up as the pair that the check below skips.
				for (int i = 0; i < pocketRanks.length - 1; i++) {
					for (int j = i + 1; j < pocketRanks.length; j++) {
						for (int m = 0; m < boardRanks.length - 2; m++) {
							for (int n = m + 1; n < boardRanks.length - 1; n++) {
								loop:
								for (int k = n + 1; k < boardRanks.length; k++) {
									Card.Rank[] judgeRanks = {
										pocketRanks[i], pocketRanks[j],
										boardRanks[m], boardRanks[n], boardRanks[k]
									};

									Arrays.sort(judgeRanks, Collections.reverseOrder());

									// ペアがあるならば判定の必要はないので次の組み合わせをあたる
									for (int p = FIRST; p <= FOURTH; p++) {
										if (judgeRanks[p] == judgeRanks[p + 1]) {
											continue loop;
										}
									}

									// Example: A 8 5 3 2 becomes 8 5 3 2 A, so an ace can only
									// ever sit in the last position.
									if (judgeRanks[FIRST] == Card.Rank.ACE) {
										// エースを最も低いカードとして末尾に移す
										Card.Rank rank = judgeRanks[FIRST];
										judgeRanks[FIRST] = judgeRanks[SECOND];
										judgeRanks[SECOND] = judgeRanks[THIRD];
										judgeRanks[THIRD] = judgeRanks[FOURTH];
										judgeRanks[FOURTH] = judgeRanks[FIFTH];
										judgeRanks[FIFTH] = rank;
									}

									// Candidates are compared position by position from the
									// highest card down, and the first lower position wins. For
									// example, 8 5 3 2 A replaces 8 6 4 3 2 at the second
									// position.
									if (resultRanks != null) {
										int result = 0;
										for (int p = FIRST; p <= FIFTH; p++) {
											result = judgeRanks[p].compareTo(resultRanks[p]);
											if (result < 0) {
												resultRanks = judgeRanks;
												break;
											} else if (result > 0) {
												// At the last position, a candidate ace compares as
												// higher by rank order but is kept because it stands
												// for the lowest card.
												if (p == FIFTH) {
													if (judgeRanks[p] == Card.Rank.ACE) {
														// 末尾のエースは最も低いカードとして扱う
														resultRanks = judgeRanks;
													}
												}
												break;
											}
										}
									} else {
										resultRanks = judgeRanks;
									}
								}
							}
						}
					}
				}

				// resultRanks is stored highest first, with an ace, if present, last.
				if (resultRanks != null) {
					judgeable.setLowCards(resultRanks);
					return true;
				}
			}
		}
		// No qualifying low clears any low cards left from earlier.
		judgeable.setLowCards(null);
		return false;
	}

	/**
	 * ロー判定の上限ランクを取得します。
	 * @return 上限ランク
	 */
	@Override
	public Card.Rank getLowQualifiedUpperBound() {
		return this.lowQualifiedUpperBound;
	}

	/**
	 * 常に {@code false} です。
	 */
	@Override
	public boolean useJoker() {
		return false;
	}

	/**
	 * ロー判定の上限ランクを設定します。
	 * @param lowQualifiedUpperBound ロー判定の上限ランク
	 */
	private void setLowQualifiedUpperBound(Card.Rank lowQualifiedUpperBound) {
		this.lowQualifiedUpperBound = lowQualifiedUpperBound;
	}
}
