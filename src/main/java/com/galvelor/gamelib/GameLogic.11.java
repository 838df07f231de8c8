package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

public  class  GameLogic{
	
	int jilunpc;
	
    public final static short eMoveEnemy = 0;
    public  final  static  short eEnemyEnland = 1;
    public final static short eSetOneal = 2;
    public final static short eStopOneal = 3;
    public  final  static  short eMoveOneal = 4;
    public final static short eActOneal = 5;
    public final  static short eCurtainStart = 6;
    public final static short eCurtainStop = 7;
    public final static short eDialogStart = 8;
    public  final static short eEnemyCreate = 9;
    public  final static short eStopEnmey = 10;
    public final  static short  eGameLoss = 11;
   public final  static short eEnemyDead = 12;
    public final  static short eOnealTech = 13;
    public final  static short ePopupOut=14;
    public final  static short eOpenDream = 15;
    public final  static  short eCloseDream = 16;
    
    public  	int  dialog_id,dialog_id_count,popup_id,EXP_MAX,xl_xz;
    public 	boolean  indialog,isDream;
    int		WeaponInfo[][];
    private	  String  pack_name[];
	public   	int     sele_man,sele_toll,sect_no,curtoonFrame,isdrawhp;
	int  moiveID;
	private		int   sect_max;
	public         	int  count[] = new int[100];
	public		int[][]	 	taxis;    
	public     	Oneal  	oneal;
	public     	Oneal  	enemy[];
	public		int  		currsize,moivecount,iszgl;
	public   	boolean[]   sectEnable;
	public 	byte  RUN_MOVIE,runState;	
	public       	byte[][][]  npc_add_params;
	public 	int[][]	rms_npc;
	private		short  img_load[],old_load[];
    public   GameLogicListener logicListener;
    /**
     * Winfo must fill WeaponInfo before the weapon row is added. Row 1 is used when count[7] is 2
     * and row 0 otherwise. At lv 3 with all bonuses 0, the base health is 1200 and EXP_MAX is
     * 5*9+100 = 145.
     */
    public void initPlayerParams( int lv ){
    	int  heal_add,att_add,spe_add,def_add;
		heal_add = 1000+rms_npc[0][ 4 ]+(lv-1)*100;
		att_add  = 100+rms_npc[0][5]+(lv-1)*10;
		spe_add  = 120+(lv-1)*20;
		def_add  = 10;
		heal_add += rms_npc[0][14]*5+rms_npc[0][17]+rms_npc[0][18]*10+rms_npc[0][20]*5;
		att_add  += rms_npc[0][15]+rms_npc[0][17]+rms_npc[0][19]*10+rms_npc[0][20]*5;
		spe_add  += rms_npc[0][14]*2+rms_npc[0][17]+rms_npc[0][18]*20+rms_npc[0][20]*5;
		Winfo( rms_npc[0][3] );
		if(count[7]==2){
			att_add  += WeaponInfo[1][1];
			heal_add += WeaponInfo[1][2];
			def_add  += WeaponInfo[1][3];
			spe_add  += WeaponInfo[1][4];
		}else{
			att_add  += WeaponInfo[0][1];
			heal_add += WeaponInfo[0][2];
			def_add  += WeaponInfo[0][3];
			spe_add  += WeaponInfo[0][4];
		}
		oneal.maxHP 	= heal_add;
		oneal._attack 	= att_add;
		oneal.super_att  = spe_add;
		oneal.super_rate = def_add;
		EXP_MAX = 5*lv*lv+100;
	 }
    /**
     * Only the first npc_list[sect_index][0] enemies are checked, and those with style 18 or more
     * are ignored. A null enemy array returns false, and a length of 0 returns true.
     */
    public boolean  bossOver(int  toll,int sect_index){
		if(enemy!=null){
			int  len = Info.npc_list[sect_index][0];
			boolean  isOk =  true;
			for(int i=0;i<len;i++){
				if(enemy[i].style<18&&enemy[i].HP>0){
					isOk = false;
					break;
				}
			}
			return isOk;
		}else{
			return false;
		}
	}
    /**
     * Reads the whole resource as UTF-8 and splits it on "\n". Each piece is trimmed, which drops
     * the newline it starts with and any "\r" before the next one.
     */
    public   String[]  getTextByUTF(String filename){
	        String strReturn = "";
	        
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        DataOutputStream  dos = new DataOutputStream(baos);
	        InputStream in;
	        byte[] buffer = new byte[10240];
	        
	        try{
	            
	            in = AndroidUtil.getResourceAsStream(filename);
	            if(in != null){
	                int ic = 0;
	                while(true){
	                        ic = in.read(buffer);
	                        if(ic <= 0) break;
	                        dos.write( buffer, 0, ic);
	                }
	                byte[] myData = baos.toByteArray();
	                strReturn = new String(myData,"UTF-8");
	                in.close();                
	            }
	            dos.close();
	            baos.close();
	        }catch(Exception ex){
	            System.out.println("getTextByUTF Error:" + ex.toString());
	        }
	        Vector vec = new Vector();
	        int i=0,j=0;
	        j = strReturn.indexOf("\n", i+1);
	        while(j!=-1){
	            vec.addElement(strReturn.substring(i,j).trim());
	            i = j;
	            j = strReturn.indexOf("\n", i+1);
	        }
	        // The last piece stops one character short of the end, so a final trailing newline is
	        // not kept.
	        vec.addElement(
	                strReturn.substring( i,strReturn.length()-1 ).trim());
	        String R[] = new String[ vec.size() ];
	        for(i=0;i<vec.size();i++){
	            R[i] = (String)( vec.elementAt(i) );
	        }
	        
	        return  R;
	        
	    }
    byte[]  Awards;
   
    /**
     * Each id is granted once: Awards[id] becomes 1 and the record is saved. Negative ids do
     * nothing, and an id with no case is still marked and saved.
     */
    public void award( int id ){
    	if(id>=0){
    		if(Awards[id]!=1){
    			Awards[id] =1;
		    	switch( id ){
		    		case 0:
		    			// Cases 0 to 4 replace the value rather than add to it. Slots 4 and 5 feed
		    			// the health and attack bonus in initPlayerParams.
		    			rms_npc[0][4] = 100;
		    			popup_id = 0;
		    		break;
		    		case 1:
		    			rms_npc[0][4] = 200;	
		    			popup_id = 1;
		    		break;
		    		case 2:
		    			rms_npc[0][4] = 300;
		    			rms_npc[0][5] = 100;
		    			popup_id = 2;
		    		break;
		    		case 3:
		    			rms_npc[0][4] = 500;
		    			rms_npc[0][5] = 200;		    			
		    			popup_id = 3;
		    		break;
		    		case 4:
		    			rms_npc[0][4] = 1000;
		    			rms_npc[0][5] = 500;
		    			popup_id = 4;		    			
		    		break;
		    		case 5:
		    			rms_npc[0][6] = 10;
		    			rms_npc[0][1] +=10;
		    			// Tier 5 is never overwritten. Below level 15 the tier stays as it was.
		    			if(rms_npc[0][23]!=5){
		    				if(rms_npc[0][1]>=35){
			    				rms_npc[0][23]=4;
			    			}else if(rms_npc[0][1]>=25){
			    				rms_npc[0][23]=3;
			    			}else if(rms_npc[0][1]>=15){
			    				rms_npc[0][23]=2;
			    			}
		    			}
		    			popup_id = 5;		    			
	    			break;
		    	}
		    	writeRecord();
    		}
    	}
    }   
    /**
     * Codes match the constants 0 to 16, and unknown codes are ignored.
     */
    private   void  eOperate(int  ac,int p1,int p2,int p3){
    	switch( ac ){
    			case eMoveEnemy:
    					eMoveEnemy( p1,p2,p3 );
    			break;
    			case eEnemyEnland:
    					eEnemyEnland( p1 );
    			break;
    			case eSetOneal:
    					eSetOneal( p1,p2,p3 );
    			break;
    			case eStopOneal:
    					eStopOneal();
    			break;
    			case eMoveOneal:
    					eMoveOneal( p1,p2 );
    			break;
    			case eActOneal:
    					eActOneal( p1 );
    			break;
    			case eCurtainStart:
    					eCurtainStart( p1 );
    			break;
    			case eCurtainStop:
    					eCurtainStop();
    			break;
    			case eDialogStart:
    					eDialogStart( p1 );
    			break;
    			case eEnemyCreate:
    					eEnemyCreate(p1,p2,p3);
    			break;
    			case eStopEnmey:
    					eStopEnmey(p1);
    			break;
    			case eGameLoss:
    					eGameLoss();
    			break;
    			case eEnemyDead:
    					eEnemyDead(p1);
    			break;
    			case eOnealTech:
    					eOnealTech(p1);
    			break;
    			case  ePopupOut:
    					ePopupOut(p1);
    			break;
    			case  eOpenDream:
    					eOpenDream();
    			break;
    			case  eCloseDream:
    					eCloseDream();
    			break;
    	}
    }
    private	void	eCloseDream(){
		isDream = false;
	}
    private	void	eOpenDream(){
		isDream = true;
	}
	private	void	ePopupOut(int  id){
		popup_id = id;
	}
	private	void	eOnealTech(int c){
	}
	private	void	eEnemyDead( int  index ){
		enemy[index].act = 8;
		enemy[index].action( enemy[index].act );
	}
    private	void	eEnemyCreate(int index,int  style,int b_ai){
		enemy[index].personInit(style,0,0,style,b_ai);
		enemy[index].enable	 = true;
	}
	/**
	 * An act of 1 sets the horizontal direction and any other act sets the vertical one. face is
	 * always set.
	 */
	private	void	eMoveEnemy( int index,int p1,int param){
		enemy[index].act = p1;
		if(p1==1)
			enemy[index].dir_lr =param;
		else
			enemy[index].dir_ud =param;
		enemy[index].face = param;
	}
	private	void	eEnemyEnland(int index){
		enemy[index].enable =false; 
		enemy[index].ismovie =true;
		// Removing enemy 0 disables the current section.
		if(index ==0){
			sectEnable[ sect_no ] = false;
		}
	}
	private	void	eSetOneal(int p1,int p2,int param){
		oneal.x = p1;
		oneal.y = p2;
		oneal.face = param;
		oneal.dir_lr = param;
	}
	private	void	eStopOneal(){
		oneal.act = 0;
	}
	private	void	eStopEnmey(int	ene_id){
		enemy[ene_id].act = 0;
	}
	private	void	eMoveOneal(int p1,int p2){
		oneal.act = p1;
		if(p1==1)
			oneal.dir_lr = p2;
		else
			oneal.dir_ud = p2;
	}
	private	void	eActOneal(int p1){
		oneal.act = p1;
	}
	/**
	 * direct is not used. count[2] is 1 while the curtain runs and -1 after it stops.
	 */
	private	void	eCurtainStart(int direct){
		count[2] = 1;
		currsize = 88;
	}
	private	void	eDialogStart(int id){
		oneal.act = 0;
		dialog_id_count = id;
		dialog_id = 0;
		indialog = true;
	}
	private	void	eCurtainStop(){
		count[2] = -1;
	}
    private void eGameLoss(){
    	isDream =false;
    	gameStateChangeTo( 30,0 );
    	// sele_toll always advances, but rms_npc[0][2] advances only when it equalled sele_toll+1
    	// and was not 10.
    	if(rms_npc[0][2]!=10 && rms_npc[0][2]==sele_toll+1){
        		rms_npc[0][2]++;
        		popup_id	= 62;	
        		sele_toll++;
        }else{
        		sele_toll++;
        }
        if(rms_npc[0][12]==0){
        	rms_npc[0][11]=0;
        }  
        if(rms_npc[0][23] == 0){
        	rms_npc[0][23] = 1;
        }
      // count[11] becomes a whole percent of maxHP, so 450 of 1500 gives 30.
      count[11] = count[11]*100/oneal.maxHP;
    }
    private void OnealCreate(){
		// The character data is reread only when rms_npc[0][3] changed since the last load.
		// jilunpc starts at 0, so a value of 0 counts as already loaded.
		if(jilunpc!=rms_npc[0][3]){
			byte[] tmp = readNpcDataArray( rms_npc[0][3],"/data/dian.data" );
			readNpcData( sele_man, tmp );
			jilunpc = rms_npc[0][3];
		}		
		oneal = new Oneal();
		oneal.personInit( sele_man, 0,-1, pInfo.setOeal[ sele_toll ][ 0 ],pInfo.setOeal[ sele_toll ][ 1 ] );
		oneal.dir_lr= pInfo.setOeal[ sele_toll ][ 2 ];
		oneal.style2= rms_npc[0][3];
		oneal.name_id = -123;//玩家标志。处理角色与其他质关系用
		// This must run before HP is set, because HP copies maxHP.
		initPlayerParams( rms_npc[0][1] );
		oneal.HP = oneal.maxHP;
		oneal.updata();
	};
	/**
	 * Index 99 builds the player, 98 picks its colour, 97 reads the map, 96 builds the map, 95
	 * builds the image index, 88 releases and 94 pauses for collection. Any other value loads that
	 * enemy type.
	 */
	public void loading( int index ){
		if(index ==99 ){//角色
			OnealCreate();
			if(count[ 7 ]==1){
				oneal.x = pInfo.setdeul[0][0];
				oneal.y = pInfo.setdeul[0][1];
			}else if(count[ 7 ]==2){				
				oneal.dir_lr =0;
				oneal.x = pInfo.setCmt[0][0];
				oneal.y = pInfo.setCmt[0][1];
			}
		}else if(index == 98){
			if(count[ 7 ]==2){
				rms_npc[0][3] = xl_xz;
			}
			logicListener.Colorbian(rms_npc[0][3]);
		}else if(index==97){
			// count[7] chooses the map source: 0 uses sele_toll, 1 uses count[6] and 2 uses xl_xz.
			if( count[ 7 ] ==1 ){
				readMap( 1,count[ 6 ] );
			}else if( count[ 7 ] ==0){
				readMap( 0,sele_toll );
			}else if( count[ 7 ] ==2){
				readMap( 2,xl_xz );
			}
		}else if(index==96){//创建地图
			if( count[ 7 ] ==1 ){
				logicListener.createMap( 1,count[ 6 ] );
			}else if( count[ 7 ] ==0){
				logicListener.createMap( 0,sele_toll );
			}else if( count[ 7 ] ==2){
				logicListener.createMap(  2,xl_xz );
			}
		}else if(index==95){//创建图片索引
			initg();
		}else if(index==88){//释放
			// An old entry from slot 5 to length-2 is released only when no slot in the same range
			// of img_load matches it. The release call fires on the last compared slot.
			if( old_load[0] == 88 ){
				for(int i=5;i<old_load.length-1;i++){
					for(int j=5;j<img_load.length-1;j++){
						if(old_load[i] == img_load[j]){
							break;
						}else{
							if(j==img_load.length-2){
								logicListener.clearBuffData( old_load[i] );
							}
						}
					}
				}
			}
			logicListener.clearMapData();
			taxis = null;		
		}else if(index==94){
			System.gc();
			Thread.yield();
			try {
				Thread.sleep( 400 );
			} catch (InterruptedException e) {
			}	
		}else{
			// CreateEnemy runs before the early return, so a type still listed in old_load is
			// created again without rereading its data.
			logicListener.CreateEnemy(index);
			if( old_load[0] == 88 ){
				for(int i=5;i<old_load.length-1;i++){
					if(old_load[i] == index){
						return ;
					}
				}
			}
			// The config is read at index-2, while the script and the params are read at index.
			byte tmp[] = readNpcDataArray( index-2, pack_name[0] );//读配置
			byte tmp1[]= readNpcDataArray( index, pack_name[1] );//读脚本
			byte tmp2[]= readNpcDataArray( index, pack_name[2] );//读程序AI和参数
			readNpcData( index, tmp );
			readMoveData( index, tmp1 );
			readParams(index, tmp2 );
		}
	}   
	/**
	 * The first two bytes give rows and columns as signed bytes, so a table has at most 127 by 127
	 * entries.
	 */
	private void readParams(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		try {
			dims = new int[2];
			dis = new DataInputStream( new ByteArrayInputStream( data ) );
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();
			dims[ 0 ] = w;
			byte h = dis.readByte();
			dims[ 1 ] = h;
			npc_add_params[index] = (byte[][]) Array.newInstance( byte.class, dims );
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					npc_add_params[index][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
       private void readDMoveData(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		// All four slots are cleared first, so afterwards only the slot at index holds data, even
		// when reading fails.
		for (int i = 0; i < 4; i++) {
			Info.oneal_move[i] = null;
		}
		try {
			dims = new int[2];
			dis = new DataInputStream(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();
			dims[0] = w;
			byte h = dis.readByte();
			dims[1] = h;
			Info.oneal_move[ index ] = (byte[][]) Array.newInstance(byte.class, dims);
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					Info.oneal_move[ index ][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	private void readMoveData(int index, byte[] data) {
		int[] dims;
		DataInputStream dis;
		try {
			dims = new int[2];
			dis = new DataInputStream(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			byte w = dis.readByte();// 行数
			dims[0] = w;
			byte h = dis.readByte();// 列数
			dims[1] = h;
			Info.act_move[ index ] = (byte[][]) Array.newInstance(byte.class, dims);
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					Info.act_move[ index ][i][j] = dis.readByte();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	InputStream in;
	/**
	 * HP is pinned at 1 (or 5) so the boss stays alive while its movie plays. isprop makes each
	 * drop happen only once.
	 */
	public void CheckEvent( int	ene_id ){
		if( sele_toll ==  6 ){
			if( enemy[ ene_id ].name_id == 41 && enemy[ ene_id ].enable ){
				// Five percent of maxHP, so a maxHP of 2000 triggers at HP 100 or less.
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					// Starting at 1 leaves enemy 0 acting.
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP = 1;
					if(!enemy[ene_id].isprop){
						OutPropTThr(ene_id);
						enemy[ene_id].isprop = true;
					}
					moiveID	= 31;
					moivecount=0;
					curtoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					for(int i=0;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					if(!enemy[ene_id].isprop){
						OutPropTSix(ene_id);
						enemy[ene_id].isprop = true;
					}
					enemy[ ene_id ].HP =1;
					moiveID	= 32;
					moivecount=0;
					curtoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 51 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					enemy[ ene_id ].HP = 5;
					moiveID	= 42;
					moivecount=0;
					curtoonFrame=0;
				}
			}
		}else if( sele_toll ==  7 ){
			if( enemy[ ene_id ].name_id == 61 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*5/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					for(int i=0;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP = 1;
					if(!enemy[ene_id].isprop){
						OutPropTFiv(ene_id);
						enemy[ene_id].isprop = true;
					}
					moiveID	= 40;
					moivecount=0;
					curtoonFrame=0;
				}
			}
			// HP is left unchanged here, so the check fires again on every call while HP stays at
			// 0 or below.
			if( enemy[ ene_id ].name_id == 73 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					moiveID	= 41;
					moivecount=0;
					curtoonFrame=0;
				}
			}			
		}else if( sele_toll ==  8 ){
			if( enemy[ ene_id ].name_id == 78 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act = 0;
					enemy[ ene_id ].HP = 1;
					moiveID	= 48;
					moivecount=0;
					curtoonFrame=0;
				}
			}
		}else if( sele_toll ==  9 ){
			// On stage 9, this enemy triggers at 60 percent in section 9 and only on death in
			// section 11.
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable && sect_no == 9){
				int 	tmp_hp =  enemy[ ene_id ].maxHP*60/100;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act  = 0;
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					enemy[ ene_id ].HP =1;
					if(!enemy[ene_id].isprop){
						OutPropTSix(ene_id);
						enemy[ene_id].isprop = true;
					}
					iszgl = 1;
					moiveID	= 58;
					moivecount=0;
					curtoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 93 && enemy[ ene_id ].enable ){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act	= 0;
					// Starting at 2 leaves enemies 0 and 1 acting.
					for(int i=2;i<enemy.length;i++){
						enemy[i].act 	= 0;
					}
					enemy[ ene_id ].HP = 1;
					enemy[0].x = 242;
					enemy[0].y = 458;
					moiveID	= 59;
					sect_max= pInfo.point_max[sele_toll];
					moivecount=0;
					curtoonFrame=0;
				}
			}
			if( enemy[ ene_id ].name_id == 53 && enemy[ ene_id ].enable && sect_no == 11){
				int 	tmp_hp =  0;
				if( enemy[ ene_id ].HP<=tmp_hp ){
					runState	= RUN_MOVIE;
					oneal.act 	= 0;
					for(int i=1;i<enemy.length;i++){
						enemy[i].act= 0;
					}
					isdrawhp = 1;
					enemy[ ene_id ].HP =1;
					moiveID	= 60;
					moivecount=0;
					curtoonFrame=0;
				}
			}			
		}	
	}
	public	void	readXmap( ){
		byte	terrainLen[]  = new byte[	4		];
		pInfo.room				  = null;
		DataInputStream dis;
		try {
			in		= AndroidUtil.getResourceAsStream("/data/map/xdu.data");//先读出头部数据
			in.read( terrainLen );
			dis	  = new DataInputStream( new ByteArrayInputStream( terrainLen ) );
			// The 4-byte header is a length that counts itself, so a header of 104 leaves a
			// 100-byte body.
			int     len  = dis.readInt()-4;
			byte	data [] = new byte[ len ];		
			in.read( data );
			in.close();
			in = null;						
			dis = new DataInputStream( new ByteArrayInputStream( data ) );
		} catch (Exception e) {
			e.printStackTrace();
			terrainLen= null;
			return;
		}	
		// The body holds a short group count, then per group a short row count followed by 6
		// shorts per row, then 2 shorts per group for infoMap.
		try {			
			pInfo.xMap  	= new int[  dis.readShort() ][][];
			for( int i=0;i<pInfo.xMap.length;i++ ){
				pInfo.xMap[ i ] 	= new int[  dis.readShort() ][ 6 ];
				for( int j=0;j<pInfo.xMap[ i ].length;j++ ){
					for( int z=0;z<6;z++ ){
						pInfo.xMap[ i ][ j ][ z ] = dis.readShort();
					}
				}
			}				
			pInfo.infoMap	= new int[  pInfo.xMap.length ][ 2 ];
			for( int i=0;i<pInfo.infoMap.length;i++ ){
				for( int j=0;j<2;j++ ){
					pInfo.infoMap[ i ][ j ] = dis.readShort();
				}
			}				
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
