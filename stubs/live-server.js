// Stand-in for the live app's backend, which can't be had: answers LiveHttpUtil's services
// (GET /?service=NAME&params) from a data file and serves /rule.png.
// Usage: node stubs/live-server.js DATA.json [PORT]
const http = require('http');
const fs = require('fs');

const data = JSON.parse(fs.readFileSync(process.argv[2], 'utf8'));
const draws = {}; // liveuid -> draws, newest first
const page = (list, p) => (list || []).slice((p - 1) * 20, p * 20);

// name -> [required parameters, handler(query, request) -> {msg, info}]
const services = {
  'Live.getContributeLists': [['p', 'liveuid'], q => {
    const c = (data.contribution || {})[q.liveuid] || {};
    return {info: [{list_day: page(c.day, q.p), list_week: page(c.week, q.p)}]};
  }],
  'Live.getFansLists': [['p', 'liveuid', 'stream'], q => ({
    info: [{list: page(((data.fans || {})[q.liveuid] || {})[q.stream], q.p)}],
  })],
  'Live.getBox': [[], (q, req) => ({
    info: [Object.assign({lotteryRuleImg: 'http://' + req.headers.host + '/rule.png'}, data.box)],
  })],
  'Live.startTurn': [['liveuid'], q => {
    const prizes = data.box.list.filter(e => !e.button);
    const prize = prizes[Math.floor(Math.random() * prizes.length)];
    const time = new Date().toISOString().slice(0, 19).replace('T', ' ');
    (draws[q.liveuid] = draws[q.liveuid] || []).unshift({giftname: prize.name, addtime: time});
    return {msg: '恭喜获得' + prize.name, info: [prize]};
  }],
  'Live.getLotteryHistory': [['p', 'liveuid'], q => ({info: [{lists: page(draws[q.liveuid], q.p)}]})],
};

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  if (url.pathname === '/rule.png') {
    return res.end(fs.readFileSync(__dirname + '/rule.png'));
  }
  const q = Object.fromEntries(url.searchParams);
  const service = services[q.service];
  const missing = service && service[0].find(name => !q[name]);
  const body = !service ? {code: 1, msg: 'unknown service ' + q.service, info: []}
    : missing ? {code: 1001, msg: 'missing parameter ' + missing, info: []}
    : Object.assign({code: 0, msg: ''}, service[1](q, req));
  res.end(JSON.stringify(body));
}).listen(Number(process.argv[3] || 8080), () => console.log('live stand-in listening'));
