// Stand-in for the app's own server (a small working replacement): the H5 pages the app opens in
// its WebView (h5.*.example hosts, rewritten to this server with the path kept): agreements, help
// centre, coin shop, the VIP page and the profile's pages (online days, account level, rainbow
// mark, VIP growth). The pages read the token the app appends (?token=...) and
// call the app's JS bridge (window.JSBridge: openVIP, showPayView) and the API endpoints.
// Also the logo that share cards link (/logo.png on the asset hosts).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class H5 {
    private static final Map<String, String[]> AGREEMENTS = Map.of(
            "agreement", new String[]{"用户协议",
                    "本服务仅供年满18周岁的用户使用。注册即表示你同意遵守本协议及相关法律法规。",
                    "你应对账号下的一切行为负责，不得发布违法、骚扰、欺诈或侵犯他人权益的内容。",
                    "违反本协议的账号可能被限制使用或封禁。"},
            "privacy", new String[]{"隐私政策",
                    "我们收集你主动提供的手机号、昵称、头像、生日等资料，以及你发送的消息和上传的图片，用于提供聊天与交友服务。",
                    "位置信息仅在你授权后用于附近的人等功能。",
                    "你可以在设置中修改资料或注销账号；注销后你的资料将被删除。"},
            "recharge", new String[]{"充值协议",
                    "金币（布豆）用于赠送礼物、发送付费消息和语音/视频通话，充值后不可提现或退款。",
                    "首次充值可获得额外赠送的金币，以充值页面显示为准。",
                    "请勿通过非官方渠道充值。"},
            "screenshout", new String[]{"霸屏协议",
                    "霸屏内容将向所有用户展示，须遵守用户协议，不得包含违法或骚扰内容。",
                    "霸屏所需金币在发送时扣除，违规内容将被删除且不退还金币。"},
            "logout", new String[]{"注销协议",
                    "注销后账号的资料、消息、金币余额和VIP权益将被清除且无法恢复。",
                    "注销前请确认没有未完成的订单。"});

    H5(StubServer s) {
        s.route("", r -> page("加载中", "<p>页面加载中…</p>", "var m=/^#\\/(\\w+)\\?(.*)$/.exec(location.hash);"
                + "if(m)location.replace('/app/'+m[1]+'?'+m[2].replace('recharge_agreement','recharge')"
                + "+(location.search?'&'+location.search.substring(1):''));"));
        s.route("app/agreement", this::agreement);
        s.route("app/helpCenter", r -> helpCenter());
        s.route("app/shop", r -> shop());
        s.route("app/vip", r -> vip());
        s.route("logo.png", r -> Gifts.icon(0xFF5D8F));
        s.route("app/onlineDay", r -> mine("在线达人", "签到满" + Users.TALENT_DAYS + "天即成为在线达人，主页显示达人标识。",
                "'你已签到'+d.online_grade+'天，'+(d.is_online_talent?'已是在线达人':'再签到'+(" + Users.TALENT_DAYS
                        + "-d.online_grade)+'天成为在线达人')"));
        s.route("app/accountInfo", r -> mine("账号信息", "等级随签到天数提升，每签到一天升一级。",
                "'ID：'+d.uuid+'，注册于'+d.createtime+'，等级'+d.online_grade"));
        s.route("app/rainbow", r -> mine("彩虹标识", "彩虹标识由平台授予，点亮后显示在主页昵称旁。",
                "d.flag_imge?'你已点亮彩虹标识':'你还没有彩虹标识'"));
        s.route("app/vipGrow", r -> mine("VIP成长", "开通VIP后主页显示VIP标识，昵称以VIP颜色显示。",
                "d.is_vip?('你是'+(d.vip_type=='2'?'SVIP':'VIP')):'你还不是VIP'"));
    }

    /** A page about the signed-in user: the rule, then what the expression makes of their profile (d). */
    private static Http.Response mine(String title, String rule, String expr) {
        return page(title, "<p id=\"me\" class=\"muted\"></p><p>" + rule + "</p>",
                "api('/api/user/getUserInfo').then(function(j){var d=j.data;"
                        + "document.getElementById('me').textContent=j.code==200?" + expr + ":j.msg});");
    }

    private static Http.Response page(String title, String body, String script) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title><style>"
                + "body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}li,p{line-height:1.6}"
                + "button{display:block;width:100%;margin:8px 0;padding:12px;border:0;border-radius:8px;"
                + "background:#ff5d8f;color:#fff;font-size:16px}.muted{color:#999}</style></head><body><h1>" + title
                + "</h1>" + body + "<script>var q=new URLSearchParams(location.search),token=q.get('token')||'';"
                + "function api(p){return fetch(p,{method:'POST',headers:{token:token}}).then(function(r){return r.json()})}"
                + "function bridge(){return window.JSBridge||null}" + script + "</script></body></html>";
        return new Http.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object agreement(Http.Request r) {
        String[] a = AGREEMENTS.get(r.param("name", "agreement"));
        if (a == null) return new Http.Response(404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
        StringBuilder body = new StringBuilder();
        for (int i = 1; i < a.length; i++) body.append("<p>").append(i).append(". ").append(a[i]).append("</p>");
        return page(a[0], body.toString(), "");
    }

    private static Http.Response helpCenter() {
        String body = "<h3>金币怎么用？</h3><ul>"
                + "<li>发消息：每天前" + Chat.FREE_MESSAGES_PER_DAY + "条免费，之后每条" + Chat.MESSAGE_PRICE + "布豆；VIP免费。</li>"
                + "<li>语音通话每分钟" + Calls.VOICE_PRICE + "布豆，视频通话每分钟" + Calls.VIDEO_PRICE
                + "布豆，按接通后的时长计，不足一分钟按一分钟，由主叫方支付。</li>"
                + "<li>礼物按标价乘以数量扣除，金币归收礼方。</li></ul>"
                + "<h3>阅后即焚</h3><p>非VIP每天可发送、查看各" + Chat.FLASH_PER_DAY + "次，VIP不限。</p>"
                + "<h3>撤回消息</h3><p>非VIP可撤回2分钟内发出的消息，VIP不限。</p>";
        return page("帮助中心", body, "");
    }

    private static Http.Response shop() {
        return page("金币商城", "<p>布豆余额：<b id=\"b\">-</b></p><button id=\"pay\">充值</button>",
                "api('/api/user/getUserMoney').then(function(j){if(j.code==200)document.getElementById('b').textContent=j.data.balance});"
                        + "document.getElementById('pay').onclick=function(){var b=bridge();if(b)b.showPayView();"
                        + "else alert('请在App内充值')};");
    }

    private static Http.Response vip() {
        String body = "<p id=\"me\" class=\"muted\"></p><div id=\"list\"></div><h3>VIP特权</h3><ul>"
                + "<li>免费畅聊，不限消息条数</li><li>阅后即焚无限发送、无限查看</li><li>随时撤回消息</li>"
                + "<li>VIP专属礼物</li><li>特别关心、消息免打扰、悄悄查看</li><li>查看全部访客</li>"
                + "<li>距离筛选、主页背景图</li></ul>";
        String script = "function load(){api('/api/user/getUserInfo').then(function(j){if(j.code!=200){"
                + "document.getElementById('me').textContent=j.msg;return}var d=j.data;"
                + "document.getElementById('me').textContent=(d.nickname||'')+(d.is_vip?'，你已是VIP':'，你还不是VIP')});"
                + "api('/api/vip/getVipPriceList').then(function(j){var l=document.getElementById('list');l.innerHTML='';"
                + "(j.data||[]).forEach(function(p){var b=document.createElement('button');"
                + "b.textContent=p.name+' ¥'+p.price;b.onclick=function(){var br=bridge();"
                + "if(br)br.openVIP(JSON.stringify({vip_price_id:String(p.id)}));else alert('请在App内开通')};"
                + "l.appendChild(b)})})}"
                + "window.refreshH5Data=function(d){if(d&&d.token)token=d.token;load()};load();";
        return page("开通VIP", body, script);
    }
}
