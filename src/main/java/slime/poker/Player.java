/*
 * Holds a player's numeric id, name and hand, keeping the hand both in the order it was passed in
 * and as a sorted copy. setCards stores the caller's array as the original order, copies it, and
 * then calls the subclass's sortCards on the copy, so getCards and getOriginalOrderCards can
 * differ in order. Identity rests on the id alone, since both equals and hashCode use it.
 */
package slime.poker;

import slime.util.StringUtility;

/**
 * 
 * @see slime.poker.Card
 *
 */
public abstract class Player implements StrengthJudgeable {
	
	
	private int id;							//プレイヤーID
	private String name;					//プレイヤー名
	
	private Card cards[];					//プレイヤーの持ち札
	private Card originalOrderCards[];		//プレイヤーにセットされたときのカードの並び順
	
	
	/**
	 * コンストラクタ
	 * <p>							  
	 * @param id	プレイヤーのID
	 * @param name	プレイヤーの名前
	 */
	public Player(int id,String name) {
		super();
		setId(id);
		setName(name);
	}
	
	
	/*ゲッター*/
	/**
	 * @return	プレイヤーID
	 */
	public int getId() {return id;}
	/**
	 * @return iDで指定されたプレイヤーの名前
	 */
	public String getName() {return name;}
	/**
	 * @return カード
	 */
	public Card[] getCards() {return cards;}

	/*セッター*/
	
	//////////////////////////////////////////////////////////////////////////////////
	/**
	 * ここはアトミックな処理にするべき（だった）
	 * @param cards カードを変更するとき オリジナルのカード順も変更になる。
	 */
	public void setCards(Card cards[]) {
		// Stores the caller's array itself before copying it. A null array is stored here and then
		// throws NullPointerException at cards.length.
		setOriginalOrderCards(cards);
		this.cards=new Card[cards.length];	
		System.arraycopy(cards, 0, this.cards, 0, cards.length);
		/**カードをセットしてからソート*/
		sortCards();
	}	//////////////////////////////////////////////////////// 
	
	public Card[] getOriginalOrderCards() {return originalOrderCards;}
	/*セッター*/
	
	public boolean equals(Object object) {
		boolean isEqual;
		// Two players with the same id are equal even if their names and cards differ, which
		// matches hashCode.
		isEqual= 	object !=null && 
					object instanceof Player && 
					this.id==((Player)object).id;
		return isEqual;
	}
	
	public String toString() {
		
		StringBuilder stb=new StringBuilder();
			stb
		.append("プレイヤーID : ").append(this.id).append(StringUtility.getLineSeparator())
		.append("プレイヤー名 : ").append(this.name).append(StringUtility.getLineSeparator())
		.append("カード : ");
	
			// cards stays null until setCards runs, so before then the card list is left empty.
			if(cards!=null) {
				for(Card card: cards) {
					stb.append(card).append(" ");
				}
			}
			
			stb.append(StringUtility.getLineSeparator());
			
		return stb.toString();
	}	//to String
	
	/**
	 * ※ハッシュコードを決めるとき、idを使用しているので、idを変えてしまうと、ハッシュテーブル上のキーの位置を更新するか、テーブルから一時的に削除する
	 */
	public int hashCode() {
		return this.id;
	}
	
	/**
	 * 手札のカードソート
	 * <p>
	 * 抽象メソッド
	 * setCardsメソッドでカードをセットしてから実行される。
	 */
	protected abstract void sortCards();
	
	
	/*セッター*/
	private void setId(int id) {this.id=id;}
	/**
	 * A null name becomes an empty string, so name is never null.
	 */
	private void setName(String name) {if(name==null ) {name="";}this.name=name;}
	private void setOriginalOrderCards(Card originalOrderCards[]) {this.originalOrderCards=originalOrderCards;}
	/*セッター*/
	
	
} //class end
