/*
 * Converts a number typed into an input field between units of a chosen category and shows the
 * result as the text of a button. A category spinner decides which unit list is shared by a source
 * spinner and a target spinner, whose positions are kept in m_sourceIndex and m_targetIndex. A
 * text watcher checks each edit of the input, puts back the previous text when an edit is
 * rejected, and passes accepted text to Translator. Translator picks a conversion table by
 * comparing m_StrCategory by reference and writes the converted value to m_Button01. It then
 * rewrites that text to round long runs of 9s or 0s and to drop a trailing ".0".
 */
package com.aldavio.UnitConverter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

//單位轉換
public class UnitConverter extends Activity{
	/**
	 * Lists the five category strings built in onCreate; its selection decides which unit list
	 * both unit spinners show.
	 */
	private Spinner m_CategorySpinner;
	/**
	 * Source unit spinner; its position becomes m_sourceIndex, the row chosen in every Translator
	 * table.
	 */
	private Spinner m_SourceSpinner;
	private Spinner m_TargetSpinner;
	/**
	 * Input field whose text Translator parses; the text watcher keeps it at 13 characters or
	 * fewer.
	 */
	private EditText m_EditText01;
	/**
	 * Used only as an output display: Translator writes the converted value here, and it is
	 * cleared to "" whenever the input is blank or is only a sign or a point.
	 */
	private Button m_Button01;
	/**
	 * Holds the same five String instances that InitialStr stored, so the category spinner's
	 * selected item can be compared with them by reference.
	 */
	private ArrayAdapter<String> categoryAdapter;
	/**
	 * Replaced on every category selection and set on both unit spinners, so the two spinners
	 * always list the same units in the same order.
	 */
	private ArrayAdapter<String> unitAdapter;
	
	//第一個下拉選單值
	private String m_StrCategory;
	//保存舊的輸入字串
	private String m_oldInput;
	//重量、長度、面積、體積、溫度
	private String m_StrWeight, m_StrLength, m_StrArea, m_StrVolume, m_StrTemperature;
	//來源單位選項值
	private int m_sourceIndex = 0;
	//目標單位選項值
	private int m_targetIndex = 0;
	
	/**
	 * Builds the screen and wires every listener. The unit lists are not built here:
	 * CategorySelectedListener builds them when the category spinner reports its selection.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.main);
        
        //spinner1為選種單位類型，spinner2、spinner3用來選種細部單位
        m_CategorySpinner = findViewById(R.id.Spinner);
        // Source and target are two spinners fed by one adapter; their positions index into the
        // same unit list.
        m_SourceSpinner = findViewById(R.id.Spinner1);
        m_TargetSpinner = findViewById(R.id.Spinner2);
        m_EditText01 = findViewById(R.id.EditText01);
        m_Button01 = findViewById(R.id.Button01);
        
        //Spinner選單
        InitialStr();
        // The order of this array fixes the category positions, and the objects are the exact
        // instances InitialStr stored, which the reference comparisons in Translator depend on.
        String str[] = {m_StrWeight, m_StrLength, m_StrArea, m_StrVolume, m_StrTemperature};
        //Android使用ArrayAdapter將一般數組（static）或是動態數組（dynamic）內的字符串連接到Spinner對象
        categoryAdapter = new ArrayAdapter<String>(this,	android.R.layout.simple_spinner_item, str);//引用simple_spiner_item風格
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	//下拉選單風格
        m_CategorySpinner.setAdapter(categoryAdapter);//設置List給這個Spinner
        // Sets m_StrCategory and rebuilds the unit list; Translator reads that field to choose its
        // tables.
        m_CategorySpinner.setOnItemSelectedListener(new CategorySelectedListener());//點選第一個單位選項
        m_SourceSpinner.setOnItemSelectedListener(new SourceSelectedListener());//點選第二個單位選項
        // Both unit listeners store a position and then rerun the conversion on the current input.
        m_TargetSpinner.setOnItemSelectedListener(new TargetSelectedListener());//點選第三個單位選項
        
        //TextWatcher為一個interface,{1.beforeTextChanged改變前執行, 2.onTextChanged改變時執行, 3.afterTextChanged改變後執行}
        m_EditText01.addTextChangedListener(new TextWatcher() {
        	// Fires before every change, including the setText calls this watcher makes itself, so
        	// m_oldInput always holds the text as it was just before the latest change.
        	@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        		m_oldInput = m_EditText01.getText().toString();//輸入字元前保存舊的字串，用於還原不合法的輸入
            }
            @Override	//當字串發生改變時就執行此方法:{s為原始字串,start為被改變的字串位置,before為原始字串舊字元數目,count為新修改的字元數}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // Accepted text is either converted, or cleaned and written back. Each setText below
            // triggers this watcher again, so the text that is written back goes through all of
            // these checks once more.
            @Override	//當字串改變後執行此方法
            public void afterTextChanged(Editable s) {
            	// "", "-", "." and "-." alone are still being typed and Double.parseDouble would
            	// throw on them. They clear the result instead of converting.
            	if(!"".equals(m_EditText01.getText().toString().trim())
                    	 &&!"-".equals(m_EditText01.getText().toString().trim())
                    	 &&!"-.".equals(m_EditText01.getText().toString().trim())
                    	 &&!".".equals(m_EditText01.getText().toString().trim()) ){
	            	// Uses the untrimmed length. Typing a 14th character puts back the
	            	// 13-character text and shows a short warning toast.
	            	if(m_EditText01.getText().toString().length() > 13){
            			m_EditText01.setText(m_oldInput);//字串長度大於十三時還原舊字串
            			// setText moves the cursor to the start, so without this the next typed
            			// character would go in front of the number.
            			m_EditText01.setSelection(m_EditText01.getText().toString().length());//游標移到字串尾端
            			Toast.makeText(getApplicationContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show();//提醒使用者
            		}
            		else if(!m_oldInput.equals("") && !m_oldInput.trim().contains("-") && m_EditText01.getText().toString().substring(1, m_EditText01.getText().toString().length()).trim().contains("-")){//舊字串沒有負號，新字串在第一個字元之後出現負號
            			m_EditText01.setText(m_oldInput);//保留舊字串
            			m_EditText01.setSelection(m_EditText01.getText().toString().length());
            		}
            		else if(m_oldInput.trim().contains("-") && CharCount(m_EditText01.getText().toString(), '-')>1){//舊字串已有負號，新字串出現第二個負號
            			m_EditText01.setText(m_oldInput);//保留舊字串
            			m_EditText01.setSelection(m_EditText01.getText().toString().length());
            		}
            		else if(m_oldInput.trim().contains(".") && CharCount(m_EditText01.getText().toString(), '.')>1){//舊字串已有小數點，新字串出現第二個小數點
            			m_EditText01.setText(m_oldInput);//保留舊字串
            			m_EditText01.setSelection(m_EditText01.getText().toString().length());
            		}
            		else{
            			String newStr = m_EditText01.getText().toString();
            			//負號不在開頭時將最後一個負號移除，否則進行轉換
            			if(newStr.contains("-") && newStr.lastIndexOf("-")!=0){
	            			String first = newStr.substring(0, newStr.lastIndexOf("-"));
	    					String second = newStr.substring((newStr.lastIndexOf("-")+1), newStr.length());
	    					newStr = first.concat(second);
	    					m_EditText01.setText(newStr);
            			}
            			else{
            				// Only text that passed every check above reaches the conversion, and
            				// a minus, if present, is at position 0.
            				Translator(newStr);//單位之間轉換的判斷
            			}
            		} 
            	}
            	else{	//沒輸入資料
            		// A blank input or a bare sign or point clears the displayed result instead of
            		// leaving the value from an earlier input.
            		m_Button01.setText("");
            	}	
            	
            }
        });
    }
	
	/**
	 * 計算特殊字元出現的次數
	 */
	private int CharCount(String Str, char subStr){
		int count = 0;
		// Counts exact matches of one character; an empty string gives 0. The text watcher calls
		// it to spot a second '-' or '.'.
		for(int i=0; i<Str.length(); i++){
			if(Str.charAt(i) == subStr)
				count++;
		}
		
		return count;
	}
	
	/**
	 * 字串初始化: 將各類型轉換單位名稱存入字串
	 * */
	private void InitialStr(){
		// These five instances are the ones every == comparison against m_StrCategory is made with.
		// Re-reading them with getString after the spinner is filled would give different objects,
		// and no category would match.
		m_StrWeight = getString(R.string.u1);
        m_StrLength = getString(R.string.u2);
        m_StrArea = getString(R.string.u3);
        m_StrVolume = getString(R.string.u4);
        m_StrTemperature = getString(R.string.u5);
	}
	/**
	 * 單位之間轉換的判斷，利用單位下拉選單選項作為判別標準
	 * */
    private void Translator(String str1){
    	// Branches compare by reference, not by equals(). They match only while m_StrCategory is the very
    	// String instance stored by InitialStr. That holds because the spinner holds those same
    	// objects and String.toString() returns the string itself.
    	if(m_StrWeight == m_StrCategory){
	    	// Each row lists the factor from source unit m_sourceIndex to each target m_targetIndex. The rows
	    	// are row 0 divided by row0[m_sourceIndex]. Example: 2.5 in unit 0 to unit 2 gives 2500.0,
	    	// shown as "2500" after the trailing ".0" is stripped.
	    	if(m_sourceIndex == 0){// {1, 1e1, 1e3, 1e6, 1e9}
	    		// Columns follow the unit order that CategorySelectedListener gives the unit
	    		// adapter. Changing that order changes what each case means.
	    		switch (m_targetIndex){
    				case 0 :
    					// When source and target are the same unit, the raw input is shown without
    					// parsing, so "05" is shown as "05", while "5.0" becomes "5" only at the
    					// ".0" step at the end of this method.
    					m_Button01.setText(str1);
    					break;
    				case 1 :
    					{
    					// Double.toString switches to E notation for magnitudes of 1e7 and above
    					// or below 1e-3. For example, 2.5 * 1e9 is shown as "2.5E9". Both rounding
    					// steps below skip any text that contains "E".
    					Double d = Double.parseDouble(str1);
    					d = d * 1e1;
    					m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e6;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e9;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
	    		}
	    	}
	    	else if(1 == m_sourceIndex){	// {1e-1, 1, 1e2, 1e5, 1e8}
	    		switch (m_targetIndex){
	    			case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e1;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					m_Button01.setText(str1);
    					break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e2;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e5;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e8;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
	    		}
	    	}
	    	else if(2 == m_sourceIndex){// {1e-3, 1e-2, 1, 1e3, 1e6}
	    		switch (m_targetIndex){
	    			case 0 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 1 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e2;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 2 :
	    				m_Button01.setText(str1);
	    				break;
					case 3 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 4 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1e6;
						m_Button01.setText(Double.toString(d));
						}
						break;
	    		}
	    	}
	    	else if(3 == m_sourceIndex){// {1e-6, 1e-5, 1e-3, 1, 1e3}
	    		switch (m_targetIndex){
	    			case 0 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e6;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 1 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e5;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 2 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
					case 3 :
						m_Button01.setText(str1);
						break;
					case 4 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
						}
						break;
	    		}
	    	}
	    	else if(4 == m_sourceIndex){// {1e-9, 1e-8, 1e-6, 1e-3, 1}
	    		switch (m_targetIndex){
	    			case 0 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e9;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 1 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e8;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
	    			case 2 :
	    				{
	    				Double d = Double.parseDouble(str1);
						d = d / 1e6;
						m_Button01.setText(Double.toString(d));
	    				}
	    				break;
					case 3 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 4 :
						m_Button01.setText(str1);
						break;
	    		}
	    	}
    	}
    	else if(m_StrLength == m_StrCategory){
    		// Row 0 holds the factors from unit 0 to each unit. Every other row is row 0 divided
    		// by row0[m_sourceIndex]: row 6 is row 0 / 3e4, so 10/3 is written as 1/0.3. Adding a unit
    		// means adding a column to all nine rows and a new row. Example: 4 in unit 2 to unit 4
    		// gives 4 * 10 = 40.
    		if(m_sourceIndex == 0){// {1, 2, 300, 1e3, 3e3, 1e4, 3e4, 1e5, 1e6}
	    		// This row uses an if/else chain in place of a switch; any target outside 0 to 8
	    		// leaves the display unchanged.
	    		if(m_targetIndex == 0)
    				m_Button01.setText(str1);
    			else if(1 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 2;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(2 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 300;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(3 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 1e3;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(4 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 3e3;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(5 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 1e4;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(6 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 3e4;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(7 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 1e5;
    				m_Button01.setText(Double.toString(d));
    			}
    			else if(8 == m_targetIndex){
    				Double d = Double.parseDouble(str1);
    				d = d * 1e6;
    				m_Button01.setText(Double.toString(d));
    			}
    		}
    		else if(1 == m_sourceIndex){// {1/2, 1, 150, 5e2, 1.5e3, 5e3, 1.5e4, 5e4, 5e5}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 2;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					m_Button01.setText(str1);
    					break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 150;
    					m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 500;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 1500;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 5000;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 6 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 15000;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 7 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 50000;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 8 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 500000;
						m_Button01.setText(Double.toString(d));
    					}
						break;
					}
    		}
    		else if(2 == m_sourceIndex) {// {1/300, 1/150, 1, 10/3, 10, 100/3, 100, 1e3/3, 1e4/3}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 300;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 150;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					m_Button01.setText(str1);
    					break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Evaluated left to right: d * 10 first, then / 3. For example, 3 gives
    					// 10.0 and is shown as "10". An input of 1 gives a long fraction with no
    					// long run of 9s or 0s, so it is left as it is.
    					d = d * 10 / 3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 10;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 100 / 3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 6 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 100;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 7 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 1000 / 3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 8 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 10000 / 3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    			}
    		}
    		else if(3 == m_sourceIndex){// {1/1000, 1/500, 3/10, 1, 3, 10, 30, 100, 1e3}
    			switch (m_targetIndex){
					case 0 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 1000;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 1 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 500;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 2 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 3 / 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 3 :
						m_Button01.setText(str1);
						break;
					case 4 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 5 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 30;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 100;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1000;
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    		else if(4 == m_sourceIndex){// {1/3000, 1/1500, 1/10, 1/3, 1, 10/3, 10, 100/3, 1000/3}
    			switch (m_targetIndex){
					case 0 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 3000;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 1 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 1500;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 2 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 3 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 4 :
						m_Button01.setText(str1);
						break;
					case 5 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 10 / 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 100 / 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1000 / 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    		else if(5 == m_sourceIndex){// {1e-4, 1/5e3, 3/1e2, 1/10, 3/10, 1, 3, 10, 1e2}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Multiplies by 1e-4 where other rows divide. Very small results such as 1
    					// * 1e-4 print as "1.0E-4", which none of the clean-up steps below change.
    					d = d * 1e-4;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 5e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 3 / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 10;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 3 / 10;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
						m_Button01.setText(str1);
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 100;
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    		else if(6 == m_sourceIndex){// {1/3e4, 1/15e3, 1/1e2, 1/30, 1/10, 1/3, 1, 1/0.3, 1/0.03}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 30000;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 15000;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 100;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 30;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 10;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						// Unlike most same-unit cases, this one parses and reprints the input, so
						// "05" is shown as "5" and not as "05".
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 0.3;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 0.03;
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    		else if(7 == m_sourceIndex){// {1/1e5, 2e-5, 3/1e3, 1/1e2, 3/1e2, 1/10, 3/10, 1, 1e1}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 1e5;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Multiplies by 2e-5, which is 1/5e4, the value that row 0 divided by 1e5
    					// gives in this column.
    					d = d * 2e-5;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 3 / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 3 / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 3 / 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						// Same-unit case that reprints the parsed value, as in row 6; "7" becomes
						// "7.0" and then "7" after the final strip.
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 1e1;
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    		else if(8 == m_sourceIndex){// {1/1e6, 1/5e5, 3/1e4, 1/1e3, 3/1e3, 1/1e2, 3/1e2, 1/10, 1}
    			switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 1e6;
						m_Button01.setText(Double.toString(d));
    					}
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d / 5e5;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 3 / 1e4;
    					m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
    					m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 3 / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 5 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 1e2;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 6 :
						{
						Double d = Double.parseDouble(str1);
						d = d * 3 / 1e2;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 7 :
						{
						Double d = Double.parseDouble(str1);
						d = d / 10;
						m_Button01.setText(Double.toString(d));
						}
						break;
					case 8 :
						{
						Double d = Double.parseDouble(str1);
						// Same-unit case that reprints the parsed value, as in rows 6 and 7.
						m_Button01.setText(Double.toString(d));
						}
						break;
					}
    		}
    	}
    	else if(m_StrArea == m_StrCategory){
	    	// The area rows follow the same rule: row r is row 0 divided by row0[r]. Example: row
	    	// 4 to unit 1 is 1e2 / 1.5e3, which is 1/15. Example: 2 in unit 0 to unit 4 gives
	    	// 3000.0, which is shown as "3000".
	    	if(m_sourceIndex == 0){// {1, 1e2, 1e6, 1e4, 1.5e3}
	    		switch (m_targetIndex){
    				case 0 :
    					m_Button01.setText(str1);
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e4;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1500;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(1 == m_sourceIndex){	// {1e-2, 1, 1e4, 1e2, 15}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					m_Button01.setText(str1);
    					break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e4;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(2 == m_sourceIndex){// {1e-6, 1e-4, 1, 1e-2, 1.5e-3}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e4;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					m_Button01.setText(str1);
    					break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						// Written as a multiply by 0.0015, the same factor as 1.5e-3 in the row
						// comment.
						d = d * 0.0015;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(3 == m_sourceIndex){// {1e-4, 1e-2, 1e2, 1, 1.5e-1}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e4;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e2;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					m_Button01.setText(str1);
    					break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 0.15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(4 == m_sourceIndex){// {1/1500, 1/15, 100/0.15, 1/0.15, 1}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1500;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						// Evaluated as (d * 100) / 0.15, the row's factor 100/0.15 applied in two
						// steps.
						d = d * 100 / 0.15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 0.15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
						m_Button01.setText(str1);
						break;
	    		}
	    	}
    	}
    	else if(m_StrVolume == m_StrCategory){
	    	// Units 1 and 2 share one factor, and so do units 3 and 4, so conversions inside
	    	// either pair are same-unit echoes of the raw input.
	    	if(m_sourceIndex == 0){// {1, 1e3, 1e3, 1e6, 1e6}
	    		switch (m_targetIndex){
    				case 0 :
    					m_Button01.setText(str1);
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(1 == m_sourceIndex){	// {1e-3, 1, 1, 1e3, 1e3}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					// Source and target share a factor, so the raw input is shown as it is, as
    					// in a true same-unit case.
    					m_Button01.setText(str1);
						break;
    				case 2 :
    					m_Button01.setText(str1);
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(2 == m_sourceIndex){// {1e-3, 1, 1, 1e3, 1e3}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					m_Button01.setText(str1);
						break;
    				case 2 :
    					m_Button01.setText(str1);
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d * 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(3 == m_sourceIndex){// {1e-6, 1e-3, 1e-3, 1, 1}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					// Units 3 and 4 have equal factors in this table, so both echo the raw
    					// input.
    					m_Button01.setText(str1);
						break;
    				case 4 :
    					m_Button01.setText(str1);
						break;
	    		}
	    	}
	    	else if(4 == m_sourceIndex){// {1e-6, 1e-3, 1e-3, 1, 1}
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e6;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						d = d / 1e3;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					m_Button01.setText(str1);
						break;
    				case 4 :
    					m_Button01.setText(str1);
						break;
	    		}
	    	}
    	}
    	else{
	    	// Every category that does not match one of the first four comes here. These are
	    	// offset formulas, not factor tables. Example: 212 in unit 0 to unit 1 gives (212 -
	    	// 32) * 5 / 9 = 100.0, which is shown as "100".
	    	if(m_sourceIndex == 0){//華氏 f = ((c * 9) / 5) + 32, Rankine = f + 459.67
	    		switch (m_targetIndex){
    				case 0 :
    					m_Button01.setText(str1);
    					break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = (d - 32) * 5 / 9;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						// Example: 32 gives 0 * 5 / 9 + 273.15 = 273.15.
						d = ((d - 32) * 5 / 9 + 273.15);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = (d + 459.67);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						// Example: 212 gives 180 * 4 / 9 = 80.0, which is shown as "80".
						d = (d - 32) * 4 / 9;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(1 == m_sourceIndex){
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Example: 100 gives 100 * 9 / 5 + 32 = 212.0, which is shown as "212".
    					d = (d * 9 /5) + 32;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					m_Button01.setText(str1);
    					break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Example: 0 gives 273.15.
    					d = (d + 273.15);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						// Example: 0 gives 0 + 491.67 = 491.67.
						d = (d * 9 / 5) + 491.67;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						// Example: 100 gives 80.0, which is shown as "80".
						d = d * 0.8;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(2 == m_sourceIndex){
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Subtracting 273.15 from an input such as 373.15 can leave a value
    					// slightly off in the last digits. The rounding step that follows is what
    					// turns a long run of 9s back into a round number.
    					d = ((d - 273.15) * 9 / 5) + 32;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d - 273.15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					m_Button01.setText(str1);
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = ((d - 273.15) * 9 / 5) + 491.67;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					{
    					Double d = Double.parseDouble(str1);
						d = (d - 273.15) * 0.8;
						m_Button01.setText(Double.toString(d));
    					}
						break;
	    		}
	    	}
	    	else if(3 == m_sourceIndex){
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = d - 459.67;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					d = ((d - 491.67) * 5 / 9);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						// Evaluated left to right. The -273.15 and +273.15 cancel apart from
						// rounding, so the value is d * 5 / 9.
						d = (d * 5 / 9 - 273.15 + 273.15);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
						m_Button01.setText(str1);
						break;
					case 4 :
						{
						Double d = Double.parseDouble(str1);
						// Evaluated as ((d - 491.67) * 4) / 9.
						d = (d - 491.67) * 4 / 9;
						m_Button01.setText(Double.toString(d));
						}
						break;
	    		}
	    	}
	    	else if(4 == m_sourceIndex){
	    		switch (m_targetIndex){
    				case 0 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Example: 80 gives 80 * 9 / 4 + 32 = 212.0, which is shown as "212".
    					d = (d * 9/4) + 32;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 1 :
    					{
    					Double d = Double.parseDouble(str1);
    					// Example: 80 gives 100.0, which is shown as "100".
    					d = d * 1.25;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 2 :
    					{
    					Double d = Double.parseDouble(str1);
						// Example: 0 gives 273.15.
						d = (d * 1.25) + 273.15;
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 3 :
    					{
    					Double d = Double.parseDouble(str1);
						d = ((d * 9/4) + 491.67);
						m_Button01.setText(Double.toString(d));
    					}
						break;
    				case 4 :
    					m_Button01.setText(str1);
    					break;
	    		}
	    	}
    	}

    	//捨入: 小數部分出現長串的9時進位
    		if(m_Button01.getText().toString().trim().contains(".") 
            		&& !m_Button01.getText().toString().trim().contains("E") 
            			&& !m_Button01.getText().toString().trim().substring(m_Button01.getText().toString().length()-1, m_Button01.getText().toString().length()).equals(".")){
           		// The guard above ensures the text has a point, has no exponent and does not end
           		// in ".", so splitting on the point gives an integer part and a non-empty fraction
           		// in strDot[0] and strDot[1].
           		int tailLength=0, nineRun = 0;
           		String strDot[] = m_Button01.getText().toString().split("\\.");
    			// Scans the fraction from its last digit leftwards. tailLength is how many trailing
    			// digits come before the first 9 is met; it is 0 when the fraction ends in 9.
    			for(int i=0;i<strDot[1].length();i++){
    				// substring(length-1-i, length-i) picks the i-th digit counted from the right
    				// end of the fraction.
    				if(strDot[1].trim().substring(strDot[1].length()-1-i, strDot[1].length()-i).equals("9"))
    					break;
    				tailLength++;
    			}
            	// nineRun is the length of the run of 9s that starts where the first loop
            	// stopped, still moving leftwards.
            	for(int i=tailLength; i<strDot[1].length(); i++){
            		if(!strDot[1].trim().substring(strDot[1].length()-1-i, strDot[1].length()-i).equals("9"))
            			break;
            		nineRun++;
            	}
            	// Only fractions longer than 11 digits are changed; "1.99" is left as it is.
            	if(strDot[1].length()>11){
            		// The whole fraction is 9s. The integer part is moved one step away from zero:
            		// "0.999999999999" becomes "1.0", and "-0.999999999999" becomes "-1.0" because
            		// parseInt reads "-0" as 0 and the '-' prefix makes the step -1. The ".0" is
            		// removed at the end of the method.
            		if(nineRun == strDot[1].length()){
			    		long d1 = Integer.parseInt(strDot[0]);
			    		d1 += strDot[0].startsWith("-") ? -1 : 1;
			    		m_Button01.setText(Double.toString(d1));
            		}
            		else if(nineRun>11 && nineRun < strDot[1].length()){
            			// Keeps the digits before the 9-run and drops the run and any digits after
            			// it. For "1.29999999999994", tailLength is 1 and nineRun is 12, so
            			// strDot1 is "2".
            			String strDot1 = strDot[1].trim().substring(0, strDot[1].length()-nineRun-tailLength);
            			String strZero = "";
            			if(strDot1 != null && !"".equals(strDot1.trim())){
            				// Leading zeros of the prefix are lost by parseInt, so they are
            				// rebuilt here. "5.0199999999999" has prefix "01": one '0' is kept,
            				// and it becomes 5.02. The last digit is the one incremented, never a zero kept.
            				for(int xPos=0; xPos < strDot1.length()-1 && strDot1.charAt(xPos)=='0'; xPos++)
    	            			strZero += "0";
    	        			long d1 = Integer.parseInt(strDot1);
    	        			d1++;
    	        			// Double.toString of a long adds ".0", so "1.29999999999994" becomes
    	        			// "1.3.0" here. The ".0" strip at the end of the method turns that
    	        			// into "1.3". The zero step in between leaves it alone, because
    	        			// splitting "1.3.0" gives a middle part of only one digit.
    	        			m_Button01.setText(strDot[0]+"."+strZero+Double.toString(d1));
            			}
            			else{
				    		// Reached when the run of 9s reaches the first fraction digit. For
				    		// "3.99999999999994", tailLength is 1, nineRun is 13 and the prefix is
				    		// empty, so the text becomes "4.0" and then "4".
				    		long d1 = Integer.parseInt(strDot[0]);
				    		d1 += strDot[0].startsWith("-") ? -1 : 1;
				    		m_Button01.setText(Double.toString(d1));
            			}
            			
            		}
            	}
            }
    	
    	//捨入: 小數部分出現長串的0時截掉
    	if(m_Button01.getText().toString().trim().contains(".") 
        		&& !m_Button01.getText().toString().trim().contains("E") 
        			&& !m_Button01.getText().toString().trim().substring(m_Button01.getText().toString().length()-1, m_Button01.getText().toString().length()).equals(".")){
       		// Same scan as for 9s. tailLength counts trailing non-zero digits, and zeroRun the
       		// run of 0s before them. A partial run must exceed 9 zeros, not 11. Example:
       		// "3.1000000000002" has tailLength 1 and zeroRun 11, and becomes "3.1".
       		int tailLength=0, zeroRun = 0;
       		// Works on the text left by the 9 step, which may already have been rewritten.
       		String strDot[] = m_Button01.getText().toString().split("\\.");
			for(int i=0;i<strDot[1].length();i++){
				if(strDot[1].trim().substring(strDot[1].length()-1-i, strDot[1].length()-i).equals("0"))
					break;
				tailLength++;
			}
        	for(int i=tailLength; i<strDot[1].length(); i++){
        		if(!strDot[1].trim().substring(strDot[1].length()-1-i, strDot[1].length()-i).equals("0"))
        			break;
        		zeroRun++;
        	}
        	// As in the 9 step, fractions of 11 digits or fewer are never trimmed.
        	if(strDot[1].length()>11){
        		if(zeroRun == strDot[1].length()){
				    // The whole fraction is 0s: "2.000000000000" becomes "2".
				    m_Button01.setText(strDot[0]);
        		}
        		else if(zeroRun>9 && zeroRun < strDot[1].length()){
        			String strDot1 = strDot[1].trim().substring(0, strDot[1].length()-zeroRun-tailLength);
        			// The run of 0s starts at the first fraction digit. For "3.00000000000004",
        			// tailLength is 1, zeroRun is 13 and the prefix is empty, so only "3" is kept.
        			if(strDot1 == null || "".equals(strDot1.trim()))
        				m_Button01.setText(strDot[0]);
        			else
    				    m_Button01.setText(strDot[0]+"."+strDot1);
        		}
        	}
        }
    	
    	//將.0過濾掉
    	if(m_Button01.getText().toString().length() > 2){
    		// Takes the last two characters. Because of the length > 2 guard, "5.0" becomes "5",
    		// but a two-character text is left unchanged.
    		String Str = m_Button01.getText().toString().substring(m_Button01.getText().toString().length()-2, m_Button01.getText().toString().length());
	    	if(Str != null && Str.trim().equals(".0")){
	    		// This step also ends the outputs of the 9 step that have the form "a.b.0", such
	    		// as "5.02.0", which becomes "5.02".
	    		m_Button01.setText(m_Button01.getText().toString().substring(0, m_Button01.getText().toString().length()-2));
	    	}
    	}
    }
    
    /**
     * Rebuilds the unit list for the chosen category. This listener does not call Translator; a
     * result is worked out again only when a unit spinner reports a selection or the input
     * changes.
     */
    private class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,View view, int pos, long id) {
            parent.setVisibility(View.VISIBLE);
            m_StrCategory = parent.getSelectedItem().toString();
            if(m_StrWeight ==  m_StrCategory){
            	// The order of these strings fixes the index of each unit, and it must match the
            	// rows and columns of the weight tables in Translator.
            	String str[] = {getString(R.string.w1), getString(R.string.w2), getString(R.string.w3), getString(R.string.w4), getString(R.string.w5)};
            	unitAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item, str);
            }
            else if(m_StrLength ==  m_StrCategory){
            	// Nine entries, matching the nine rows and columns of the length tables.
            	String str1[] = {getString(R.string.l1), getString(R.string.l2), getString(R.string.l3), getString(R.string.l4), getString(R.string.l5), getString(R.string.l6), getString(R.string.l7), getString(R.string.l8), getString(R.string.l9)};
            	unitAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item, str1);
            }
            else if(m_StrArea ==  m_StrCategory){
            	String str2[] = {getString(R.string.a1), getString(R.string.a2), getString(R.string.a3), getString(R.string.a4), getString(R.string.a5)};
            	unitAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item, str2);
            }
            else if(m_StrVolume ==  m_StrCategory){
            	String str3[] = {getString(R.string.v1), getString(R.string.v2), getString(R.string.v3), getString(R.string.v4), getString(R.string.v5)};
            	unitAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item, str3);
            }
            else if(m_StrTemperature ==  m_StrCategory){
            	String str4[] = {getString(R.string.t1), getString(R.string.t2), getString(R.string.t3), getString(R.string.t4), getString(R.string.t5)};
            	unitAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item, str4);
            }
            // Both unit spinners get the same adapter, so m_sourceIndex and m_targetIndex index one shared
            // list of the current category's units.
            unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Giving both spinners a new adapter means both lists now follow the new category, and
            // m_sourceIndex and m_targetIndex are read against these units.
            m_SourceSpinner.setAdapter(unitAdapter);
            m_TargetSpinner.setAdapter(unitAdapter);
        }
        /**
         * No selection leaves the current category, the units and the result unchanged.
         */
        public void onNothingSelected(AdapterView<?> parent) {
         
        }
    }
    
    /**
     * Stores the source unit position and converts the current input again, so changing the unit
     * updates the result without any typing.
     */
    private class SourceSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,View view, int pos, long id) {
            parent.setVisibility(View.VISIBLE);
            // Must be stored before Translator is called, which reads it to choose the table row.
            m_sourceIndex = pos;
            // Same guard as the text watcher: bare "", "-", "." or "-." would make parseDouble
            // throw, so they only clear the result.
            if(!"".equals(m_EditText01.getText().toString().trim())
         		   &&!"-".equals(m_EditText01.getText().toString().trim())
         		   &&!"-.".equals(m_EditText01.getText().toString().trim())
         		   &&!".".equals(m_EditText01.getText().toString().trim())){
             	   // Passes the untrimmed input; the text watcher has already rejected a second
             	   // sign or point and misplaced minus signs.
             	   Translator(m_EditText01.getText().toString());
            }
            else{//沒輸入資料
            	m_Button01.setText("");
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {
         
        }
    }
    
    /**
     * Mirrors SourceSelectedListener for the target spinner: it stores the position and converts
     * the current input again.
     */
    private class TargetSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,View view, int pos, long id) {
            parent.setVisibility(View.VISIBLE);
            // Target unit position, used as m_targetIndex by every table in Translator.
            m_targetIndex = pos;
            // The same blank-or-partial guard as the source listener.
            if(!"".equals(m_EditText01.getText().toString().trim())
           		   &&!"-".equals(m_EditText01.getText().toString().trim())
           		   &&!"-.".equals(m_EditText01.getText().toString().trim())
           		   &&!".".equals(m_EditText01.getText().toString().trim())){
               	   Translator(m_EditText01.getText().toString());
            }
            else{//沒輸入資料
            	m_Button01.setText("");
            }
        }
        public void onNothingSelected(AdapterView<?> parent) {
         
        }
    }
    

    /**
     * Adds no handling of its own beyond the Activity's.
     */
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		return;
	}
    
}
